/*
 * Constants built into the user-agent string and the universe code; the device fields are read
 * from Build when the class loads.
 */
package persistance;

import android.os.Build;

public class GeneralConfig {

    public final static String NP_CODE_VEHICLES = "4";
    public final static String NP_OS_NAME = "Android";
    public final static String NP_DEVICE_NAME = Build.DEVICE+Build.MODEL;
    public final static String NP_OS_VERSION = Build.VERSION.RELEASE;
}
