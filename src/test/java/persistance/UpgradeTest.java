/*
 * Writes a one-row SQLite database in an older schema and stamps it with an old version number. It
 * then opens a LocalStorageManager at version 22 and checks which values survive the upgrade.
 * Columns the old schema lacked must come back with defaults or null.
 */
package persistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Deletes any earlier file first, so each call starts from exactly one row. The table takes
	 * the database's name. There is one placeholder per value, for example three values give
	 * "(?,?,?)"; passing no values makes repeat get -1 and throw IllegalArgumentException.
	 */
	private void oldDatabase(String name, int version, String columns, Object... values) {
		context.deleteDatabase(name);
		SQLiteDatabase db = context.openOrCreateDatabase(name, 0, null);
		db.execSQL("create table " + name + " (" + columns + ")");
		db.execSQL("insert into " + name + " (" + columns + ") values (?" + ",?".repeat(values.length - 1) + ")", values);
		// The stored version is what the manager compares against its own version 22 to decide
		// that an upgrade runs.
		db.setVersion(version);
		db.close();
	}

	private UserPreferences preferencesFrom(int version, String columns, Object... values) {
		oldDatabase("user_preferences", version, columns, values);
		return new LocalStorageManager(context, "user_preferences", 22).getPreferences();
	}

	private RecentSearch searchFrom(int version, String columns, Object... values) {
		oldDatabase("recent_searches", version, columns, values);
		List<RecentSearch> recents = new LocalStorageManager(context, "user_preferences", 22).getRecentSearches();
		assertEquals(1, recents.size());
		return recents.get(0);
	}

	@Test
	public void preferencesCarriedOver() {
		UserPreferences prefs = preferencesFrom(4, "login, password, default_display", "jo", "pw", 1);
		assertEquals("jo", prefs.getLogin());
		assertEquals("pw", prefs.getPassword());
		assertEquals(1, prefs.getDefault_display());
		// Version 4 had no country code, so it defaults to US, and the access token it never held
		// is null.
		assertEquals("US", prefs.getUser_country_code());
		assertNull(prefs.getAccess_token());

		prefs = preferencesFrom(5, "login, password, user_country_code, default_display, access_token, registrationId",
				"jo", "pw", "FR", 2, "fb", "reg");
		assertEquals("jo", prefs.getLogin());
		assertEquals(2, prefs.getDefault_display());
		assertEquals("FR", prefs.getUser_country_code());
		assertEquals("fb", prefs.getAccess_token());
		assertEquals("reg", prefs.getRegistrationId());
		assertNull(prefs.getGoogle_oAuth_token());
		// Version 5 had no app_version column, so the upgraded row gets 1, while a version 21 row
		// keeps its stored 160.
		assertEquals(1, prefs.getApp_version());

		prefs = preferencesFrom(21, "login, password, app_version, user_country_code, default_display, access_token, google_oAuth_token, registrationId",
				"jo", "pw", 160, "DE", 1, "fb", "g", "reg");
		assertEquals("pw", prefs.getPassword());
		assertEquals(160, prefs.getApp_version());
		assertEquals("DE", prefs.getUser_country_code());
		assertEquals("fb", prefs.getAccess_token());
		assertEquals("g", prefs.getGoogle_oAuth_token());
		assertEquals("reg", prefs.getRegistrationId());
	}

	@Test
	public void recentSearchesCarriedOver() {
		RecentSearch rS = searchFrom(18, "search_text, location_text, creation_date", "audi", "Lyon", 1000);
		assertEquals("audi", rS.getSearch_text());
		assertEquals("Lyon", rS.getLocation_text());

		rS = searchFrom(19, "search_text, location_text, creation_date, contract_period, contract_type", "bmw", "Paris", 1000, "week", "rent");
		assertEquals("bmw", rS.getSearch_text());
		assertEquals("week", rS.getContract_period());
		assertEquals("rent", rS.getContract_type());

		rS = searchFrom(21, "search_text, location_text, creation_date, contract_period, contract_type, property_type, property_sub_type",
				"clio", "Nice", 1000, "day", "buy", "car", "suv");
		assertEquals("Nice", rS.getLocation_text());
		assertEquals("buy", rS.getContract_type());
		assertEquals("car", rS.getProperty_type());
		assertEquals("suv", rS.getProperty_sub_type());

		// A null location text in the old row stays null after the upgrade instead of failing the
		// row.
		rS = searchFrom(18, "search_text, location_text, creation_date", "audi", null, 1000);
		assertEquals("audi", rS.getSearch_text());
		assertNull(rS.getLocation_text());
	}
}
