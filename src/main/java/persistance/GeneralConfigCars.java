/*
 * App name, store link and package version lookups used when building the user agent and opening
 * the store page.
 */
package persistance;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * General config of CARS app
 */
public class GeneralConfigCars {

    public static final String CARS_MARKET_APP_NAME = "market://details?id=com.galvenix.android";

    public static final String CARS_APP_NAME = "galvenix";

    public static String getVersion(Context ctx) {
        // Kept as "2" if the package manager cannot find this package.
        String version = "2";

        try {
            version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        return version;
    }

    public static String getBuild(Context ctx) {
        // Version code as a string, falling back to "1" when the lookup fails.
        String build = "1";

        try {
            build = String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        return build;
    }
}
