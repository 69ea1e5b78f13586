/*
 * Opens a user-preferences SQLite database whose name and version the caller supplies, and keeps
 * its user_preferences table in line with UserPreferences. onUpgrade reads the first row of the
 * old table, using the columns the old version had, then drops and recreates the table. When
 * oldVersion is below newVersion, it writes one new UserPreferences row that carries the copied
 * values, and every other field takes its class default. getPreferencesDao caches the DAO, which
 * close discards.
 */
package persistance;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Database helper class used to manage the creation and upgrading of your database.
 * This class also usually provides the DAOs used by the other classes.
 */
public class SQLiteManager extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "SQLiteManager";
    
    private Dao<UserPreferences, Integer>daoPreferences = null;

    public SQLiteManager(Context context, String sqlDBName, int sqlDBVersion) {
        super(context, sqlDBName, null, sqlDBVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserPreferences.class);
        } catch (SQLException e) {
            Log.e(TAG, "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
        	
        	// These values are kept when the old table has no rows.
        	String login = "";
        	String password = "";
            String user_country_code="";
            String google_oAuth_token="";
            String access_token="";
            String registrationId="";
            // This fallback is DEFAULT_DISPLAY_IMAGES (2), while a new UserPreferences starts with
            // DEFAULT_DISPLAY_LIST (0). An empty old table therefore yields a migrated row with
            // display 2.
            int default_display = UserPreferences.DEFAULT_DISPLAY_IMAGES;
            int app_version = 1;
            
        	
        	// When oldVersion is not below newVersion, nothing is read. The table below is still
        	// dropped and recreated, but no row is written.
        	if ( oldVersion < newVersion) {
	            Log.i(TAG, "onUpgrade");
	
	          //copy Data
	            System.out.println("======= ON UPGRADE  old "+ oldVersion);
	            System.out.println("======= ON UPGRADE  new "+ newVersion);
	            Cursor cursor = null;
	
				// Chooses the columns the old schema had. Below 5 it reads three columns, from 5
				// to 18 six, and from 19 up eight.
				if (oldVersion < 5) {
	            	cursor = db.query("user_preferences", new String[]{"login", "password", "default_display"}, null, null, null, null, null);
	            } else if (oldVersion < 19){
	            	cursor = db.query("user_preferences", new String[]{"login", "password", "user_country_code", "default_display", "access_token", "registrationId"}, null, null, null, null, null);
	            } else {
	            	cursor = db.query("user_preferences", new String[]{"login", "password", "app_version", "user_country_code", "default_display", "access_token", "google_oAuth_token", "registrationId"}, null, null, null, null, null);
	            }
	            
	            // Indexes are looked up by column name, so they do not depend on the order in the
	            // select list.
	            final int loginColIdx = cursor.getColumnIndex("login");
	            final int passwordColIdx = cursor.getColumnIndex("password");
	            final int defaultDisplayColIdx = cursor.getColumnIndex("default_display");
	            
	            // The zeros are placeholders; they are only read under the same oldVersion >= 5
	            // test that assigns them.
	            int userCountryCodeColIdx=0, accessTokenColIdx=0, registrationIdColIdx=0;
	            if (oldVersion >= 5) {
	                  userCountryCodeColIdx = cursor.getColumnIndex("user_country_code");
	                  accessTokenColIdx = cursor.getColumnIndex("access_token");
	                  registrationIdColIdx = cursor.getColumnIndex("registrationId");
	            }
	
	            int appVersionColIdx = 0, google_oAuth_token_ColIdx=0;
	            if (oldVersion >= 19) {
	            	appVersionColIdx = cursor.getColumnIndex("app_version");
	            	google_oAuth_token_ColIdx = cursor.getColumnIndex("google_oAuth_token");
	            }
	            
	            // moveToFirst returns false for an empty table, which keeps the defaults above.
	            // Only the first row is copied.
	            if (cursor != null && cursor.moveToFirst()) {
	            	login = cursor.getString(loginColIdx);
	            	password = cursor.getString(passwordColIdx);
	            	default_display = cursor.getInt(defaultDisplayColIdx);
	            	
	            	if (oldVersion >= 5) {
	            		user_country_code = cursor.getString(userCountryCodeColIdx);
	            	  access_token = cursor.getString(accessTokenColIdx);
	            	  registrationId = cursor.getString(registrationIdColIdx);
	            	}
	            	
	            	if (oldVersion >= 19) {
	            		app_version = cursor.getInt(appVersionColIdx);
	            		google_oAuth_token = cursor.getString(google_oAuth_token_ColIdx);
	            	} else {
	            		// Versions before 19 have no such columns, so the locals are set back to
	            		// their defaults.
	            		app_version = 1;
	            		google_oAuth_token = "";
	            	}
	            }
	            // The cursor is closed before the table it reads from is dropped.
	            if (cursor != null) cursor.close();
        	}
            
        	// Passing true tells dropTable to ignore errors, such as a table that does not exist.
        	TableUtils.dropTable(connectionSource, UserPreferences.class, true);
    		TableUtils.createTable(connectionSource, UserPreferences.class);
    		
            if ( oldVersion < newVersion) {
	            // The new object starts with every UserPreferences default, including id 0, and
	            // only the fields set below change.
	            UserPreferences prefs = new UserPreferences();
	            prefs.setLogin(login);
	            prefs.setPassword(password);
	            prefs.setDefault_display(default_display);
	            
	            // For example, with oldVersion 4 only login, password and default_display are
	            // copied. user_country_code stays "US", and access_token and registrationId stay
	            // null.
	            if (oldVersion >= 5) {
	            	prefs.setUser_country_code(user_country_code);               
	            	prefs.setAccess_token(access_token);
	            	prefs.setRegistrationId(registrationId);
	            }
	            
	            // Below 19 the setters are skipped, so app_version keeps its class default of 1
	            // and google_oAuth_token stays null rather than the "" held in the local.
	            if (oldVersion >= 19) {
	            	prefs.setApp_version(app_version); 
	            	prefs.setGoogle_oAuth_token(google_oAuth_token);
	            }
	            
	            getPreferencesDao().create(prefs);
            }
        } catch (Exception e) {
            // Any failure in the read, drop, create or insert is logged and rethrown as a
            // RuntimeException, which aborts the upgrade.
            Log.e(TAG, "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }
    
    

    /**
     * Created on first call and cached until close.
     */
    public Dao<UserPreferences, Integer> getPreferencesDao() throws SQLException {
        if (daoPreferences == null) {
        	daoPreferences = getDao(UserPreferences.class);
        }
        return daoPreferences;
    }

    @Override
    public void close() {
        super.close();
        
        daoPreferences = null;
    }
    
}
