/*
 * React Native host activity that shows the splash screen, starts the JavaScript app under a fixed
 * component name and hands it a launch bundle. Building that bundle first runs CarInit.globalInit
 * on the application, then reads recent searches and stored preferences from its DataManager. The
 * device locale is kept in a static field so that a locale change can rebuild the React context.
 */
package com.galvenix.android;

import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.devio.rn.splashscreen.SplashScreen;

import persistance.CarGlobal;
import persistance.CarInit;
import persistance.RecentSearch;
import persistance.UserPreferences;

public class MainActivity extends ReactActivity {
  private List<RecentSearch> recents;
  private CarGlobal carGlobal;
  /**
   * Static, so it is shared across activity instances; it is set in onCreate and compared in
   * onConfigurationChanged.
   */
  static String currentLocale ;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      // SplashScreen.show(...) is called before super.onCreate(...)
      SplashScreen.show(this);
      super.onCreate(savedInstanceState);
      currentLocale = getResources().getConfiguration().locale.toString();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      String newLocale = newConfig.locale.toString();
      // Only a real locale change, for example en_US to fr_FR, reloads the React context; other
      // configuration changes keep it.
      if (!currentLocale.equals(newLocale)) {
          currentLocale = newLocale;
          getReactInstanceManager().recreateReactContextInBackground();
      }
  }

  @Override
  protected String getMainComponentName() {
    return "galvenix";
  }

  @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {

            @Nullable
            @Override
            protected Bundle getLaunchOptions() {
                Bundle b = new Bundle();

                // Must run before getDataManager below, because globalInit creates the DataManager
                // when the application has none yet.
                new CarInit().globalInit((CarGlobal)MainActivity.this.getApplication(),MainActivity.this.getApplicationContext());
                carGlobal = (CarGlobal) getApplication();

                recents = carGlobal.getDataManager().getLocalStorageManager().getRecentSearches();
                ArrayList<String> list = new ArrayList<>();
                // getRecentSearches returns null for an empty table or a database error, so both
                // cases give an empty list.
                if (recents != null && !recents.isEmpty()) {
                    for (RecentSearch recS : recents) {
                        // Each entry joins five fields with the literal "/n" string, in the order
                        // search, location text, location cjid, property type, sub type; whoever
                        // reads the list must split on that same string.
                        list.add(recS.getSearch_text() + "/n" + recS.getLocation_text() + "/n" + recS.getLocation_cjid() + "/n" + recS.getProperty_type() + "/n" + recS.getProperty_sub_type());
                    }
                }
                b.putStringArrayList("recentSearches", list);

                UserPreferences prefs = carGlobal.getDataManager().getPreferences();
                if (prefs != null) {
                    // Login sources are tried in the order Facebook token, Google token, then
                    // email and password; only the first non-empty one is put, and loggedIn is set
                    // to yes with it.
                    if (prefs.getAccess_token() != null && !prefs.getAccess_token().equals("")) {
                        b.putString("facebook", prefs.getAccess_token());
                        b.putString("loggedIn", "yes");
                    } else if (prefs.getGoogle_oAuth_token() != null && !prefs.getGoogle_oAuth_token().equals("")) {
                        b.putString("google", prefs.getGoogle_oAuth_token());
                        b.putString("loggedIn", "yes");
                    } else if (!prefs.getLogin().equals("") && !prefs.getPassword().equals("")) {
                        b.putString("email", prefs.getLogin());
                        b.putString("password", prefs.getPassword());
                        b.putString("loggedIn", "yes");
                    }
                    if(!prefs.getUser_country_code().equals("")) {
                        b.putString("countryCode", prefs.getUser_country_code());
                    }
                    // Put whenever preferences exist; when prefs is null the bundle carries only
                    // the recent-search list.
                    b.putInt("defaultDisplay", prefs.getDefault_display());
                }

                return b;
            }
        };
    }
}
