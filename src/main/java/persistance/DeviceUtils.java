/*
 * Reports whether the screen counts as a tablet by masking the screen layout to its size bits;
 * only large and xlarge sizes count.
 */
package persistance;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    public static boolean isTabletDevice(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}
