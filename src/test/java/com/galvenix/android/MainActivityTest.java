/*
 * Launches MainActivity under Robolectric and checks what it sets up and what it hands to its
 * React app. The ReactInstanceManager shown in this document logs each app start under tag
 * ReactNative as the component name and launch Bundle, so the tests read that log. Data saved
 * through CarGlobal's DataManager between two launches must appear in the next launch's Bundle.
 */
package com.galvenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import persistance.CarGlobal;
import persistance.DataManager;
import persistance.RecentSearch;
import persistance.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Drives a new MainActivity through create, start and resume. Within one test every call
	 * shares the same application, so the globals and storage carry over from call to call.
	 */
	private static ActivityController<MainActivity> launch() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static List<ShadowLog.LogItem> runs() {
		return ShadowLog.getLogsForTag("ReactNative");
	}

	/**
	 * Gives the text of the latest ReactNative log entry and throws IndexOutOfBoundsException if
	 * no app start has been logged yet.
	 */
	private static String lastRun() {
		List<ShadowLog.LogItem> runs = runs();
		return runs.get(runs.size() - 1).msg;
	}

	/**
	 * Casts the Robolectric application, so the test build must run CarGlobal as its application
	 * class, or this throws ClassCastException.
	 */
	private static CarGlobal carGlobal() {
		return (CarGlobal) RuntimeEnvironment.getApplication();
	}

	@Test
	public void startShowsSplashAndRunsApp() {
		launch();
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
		// With nothing stored, the launch options hold only an empty recentSearches list, and no
		// sign-in or display keys appear.
		assertEquals("Running \"galvenix\" with Bundle[{recentSearches=[]}]", lastRun());
	}

	@Test
	public void firstLaunchInitsGlobals() {
		launch();
		CarGlobal carGlobal = carGlobal();
		DataManager dataManager = carGlobal.getDataManager();
		assertNotNull(dataManager.getLocalStorageManager().getRecentsManager());
		assertEquals("4", carGlobal.getUniverseCode());
		assertEquals("https://mobile.api.listings.example:10032/", carGlobal.getApi_url());
		assertNotNull(carGlobal.getUser_2());
		DisplayMetrics metrics = carGlobal.getResources().getDisplayMetrics();
		// The expected user agent puts device and model together with no separator, then the OS
		// release, the default locale and the screen size as width x height in pixels.
		assertEquals("galvenix-v2.3.7-api-v3.0-" + Build.DEVICE + Build.MODEL + "-Android-" + Build.VERSION.RELEASE + "-"
				+ Locale.getDefault() + "-" + metrics.widthPixels + "x" + metrics.heightPixels, carGlobal.getUserAgent());
		assertFalse(carGlobal.isTablet());
		// A second launch must reuse the DataManager built by the first, so the globals are set up
		// only once per application.
		launch();
		assertSame(dataManager, carGlobal.getDataManager());
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletFlagOnLargeScreen() {
		launch();
		assertTrue(carGlobal().isTablet());
	}

	@Test
	public void storedSearchesHandedNewestFirst() {
		launch();
		RecentSearch old = new RecentSearch();
		old.setSearch_text("audi");
		old.setLocation_text("Lyon");
		old.setCreation_date(new Date(1000));
		RecentSearch recent = new RecentSearch();
		recent.setSearch_text("bmw  x5 ");
		recent.setLocation_text("Paris");
		recent.setLocation_cjid(75L);
		recent.setProperty_type("car");
		recent.setProperty_sub_type("suv");
		carGlobal().getDataManager().getLocalStorageManager().saveRecentSearch(old);
		carGlobal().getDataManager().getLocalStorageManager().saveRecentSearch(recent);
		launch();
		// The search saved second comes before the one dated 1000 ms. Its text "bmw  x5 " is
		// handed over as "bmw x5", so spaces are collapsed and trimmed. Fields are joined by the
		// two characters "/n". The unset cjid of the older search prints as null, while its unset
		// property type and sub type print as empty.
		assertTrue(lastRun(), lastRun().contains("recentSearches=[bmw x5/nParis/n75/ncar/nsuv, audi/nLyon/nnull/n/n]"));
	}

	@Test
	public void storedSignInHandedOver() {
		launch();
		DataManager dataManager = carGlobal().getDataManager();
		UserPreferences prefs = new UserPreferences();
		prefs.setLogin("jo@example.com");
		prefs.setPassword("secret");
		prefs.setUser_country_code("FR");
		prefs.setDefault_display(UserPreferences.DEFAULT_DISPLAY_MOSAIC);
		dataManager.savePreferences(prefs);
		launch();
		// With only login and password stored, the Bundle carries email, password, country code,
		// the display mode (mosaic appears as 1) and loggedIn=yes.
		assertTrue(lastRun().contains("email=jo@example.com"));
		assertTrue(lastRun().contains("password=secret"));
		assertTrue(lastRun().contains("countryCode=FR"));
		assertTrue(lastRun().contains("defaultDisplay=1"));
		assertTrue(lastRun().contains("loggedIn=yes"));

		prefs.setGoogle_oAuth_token("g-token");
		dataManager.savePreferences(prefs);
		launch();
		// A stored Google token takes the place of email and password in the Bundle, even though
		// both are still saved.
		assertTrue(lastRun().contains("google=g-token"));
		assertFalse(lastRun().contains("email="));

		prefs.setAccess_token("fb-token");
		dataManager.savePreferences(prefs);
		launch();
		// A Facebook token in turn takes the place of the Google token.
		assertTrue(lastRun().contains("facebook=fb-token"));
		assertFalse(lastRun().contains("google="));

		prefs.eraseAll();
		prefs.setUser_country_code("");
		dataManager.savePreferences(prefs);
		launch();
		// After eraseAll with an empty country code, only the recent searches and display 0
		// remain. The empty country code adds no key, and neither credentials nor loggedIn are
		// handed over.
		assertEquals("Running \"galvenix\" with Bundle[{recentSearches=[], defaultDisplay=0}]", lastRun());
	}

	@Test
	public void newLocaleRecreatesReactContextOnce() {
		ActivityController<MainActivity> controller = launch();
		MainActivity activity = controller.get();
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		// A configuration change that keeps the locale must not start the app again.
		controller.configurationChange(config);
		assertEquals(1, runs().size());
		config.setLocale(Locale.FRANCE);
		controller.configurationChange(config);
		// A new locale logs exactly one more start while the same activity instance stays, so the
		// React context is rebuilt without recreating the activity.
		assertSame(activity, controller.get());
		assertEquals(2, runs().size());
	}
}
