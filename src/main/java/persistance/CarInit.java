/*
 * Sets up the shared application state once per process and builds the user-agent string.
 * globalInit fills the CarGlobal's universe code, API address, user, user agent and DataManager
 * only while no DataManager exists, so later calls keep the same instances, but it refreshes the
 * tablet flag on every call. InitConnectedTask and the market listener share the outer
 * activityInit field, which only the task's constructor sets.
 */
package persistance;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

public class CarInit {

    private static final String TAG = "CarInit";

    private static final String API_URL = "https://mobile.api.listings.example:10032/";

    private Activity activityInit;

    private Context contextInit;


    /**
     * onPreExecute loads preferences and records a failure in problemOccured; doInBackground only
     * renames its worker thread.
     */
    public class InitConnectedTask extends AsyncTask<Void,Void,Void> {

        private boolean problemOccured = false;
        private CarGlobal carGlobal;
        private Context context;
        private Activity act;
        private UserPreferences userPreferences;

        public InitConnectedTask(CarGlobal carGlobal, Context context, Activity act){
            this.carGlobal =carGlobal;
            this.context = context;
            this.act = act;
            activityInit = act;
        }

        @Override
        protected void onPreExecute() {

            try {
                userPreferences = carGlobal.getDataManager().getPreferences();
            } catch (Exception e) {
                Log.e(TAG, "Fatal error in MMHome couldn't load NPGlobals");
                problemOccured = true;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Thread.currentThread().setName(getClass().getName() + "-" + TAG);

            return null;
        }

    }

    public void globalInit(CarGlobal carGlobal, Context context ) {
        Log.d(TAG, "[INIT] Global init");
        // A null DataManager is the sign that initialization has not yet run in this process.
        if (carGlobal.getDataManager() == null) {
            Log.d(TAG, "[init] Data manager null");
            carGlobal.setUniverseCode(GeneralConfig.NP_CODE_VEHICLES);
            carGlobal.setApi_url(API_URL);
            carGlobal.setUser(new ClientUser());
            carGlobal.setUserAgent(constructUserAgent(context));
            // Created last, after the user it receives has been set on carGlobal.
            carGlobal.setDataManager(new DataManager(context, carGlobal.getUser_2(), API_URL, LocalStorageConfig.SQL_SOCIAL_PREFERENCES_TABLE,LocalStorageConfig.SQL_VERSION_NUMBER));
        }

        carGlobal.setTablet(DeviceUtils.isTabletDevice(context));
    }

    private String constructUserAgent(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Joins name, version, API version, device, OS name, OS version, default locale and
        // display size with dashes; a 1080 by 1920 display ends the string in -1080x1920.
        return GeneralConfigCars.CARS_APP_NAME +
                "-v" +
                GeneralConfigCars.getVersion(context) +
                "-api-v" +
                NetworkConfig.USER_AGENT_API_VERSION +
                "-" +
                GeneralConfig.NP_DEVICE_NAME +
                "-" +
                GeneralConfig.NP_OS_NAME +
                "-" +
                GeneralConfig.NP_OS_VERSION +
                "-" +
                Locale.getDefault() +
                "-" +
                display.getWidth() +
                "x" +
                display.getHeight();
    }

    /**
     * Opens the store page; activityInit must already have been set by constructing an
     * InitConnectedTask before a button fires.
     */
    protected DialogInterface.OnClickListener goToAndroidMarket = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            Log.w(TAG, "GO TO ANDROID MARKET");
            Uri uri = Uri.parse(GeneralConfigCars.CARS_MARKET_APP_NAME);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
            activityInit.startActivity(viewIntent);
        }
    };
}
