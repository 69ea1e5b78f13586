/*
 * Owns one LocalStorageManager, created in the constructor, and forwards preference reads and
 * writes to it; recent searches are reached through getLocalStorageManager.
 */
package persistance;

import android.content.Context;
import android.util.Log;

public class DataManager {

    private static final String TAG = "DataManager";
    private boolean isLoaded = false;
    private LocalStorageManager localStorageManager;

    public DataManager(final Context context, final User user, String api_url,String sql_preferences_table, int sql_version_number) {
        if (this.isLoaded) {
            Log.w(TAG, "[DATA_MANAGER] Already Init");
        } else {
            Log.d(TAG, "[DATA_MANAGER] Init");
            this.setLocalStorageManager(new LocalStorageManager(context, sql_preferences_table, sql_version_number));
            this.isLoaded = true;
        }
    }

    public LocalStorageManager getLocalStorageManager() {
        return this.localStorageManager;
    }

    public void setLocalStorageManager(LocalStorageManager localStorageManager) {
        this.localStorageManager = localStorageManager;
    }


    /**
     * Returns null when no preferences row exists or the query fails.
     */
    public UserPreferences getPreferences() {
        return this.localStorageManager.getPreferences();
    }

    /**
     * Updates the stored row when one exists, otherwise inserts; returns false only on a database
     * error.
     */
    public boolean savePreferences(UserPreferences preference) {
        return this.localStorageManager.savePreferences(preference);
    }

}
