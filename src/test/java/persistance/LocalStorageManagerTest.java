/*
 * Exercises LocalStorageManager through a DataManager on the Robolectric application. It checks
 * that preferences are kept as a single row, and that recent searches are deduplicated, ordered
 * newest first and removed by each delete method.
 */
package persistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageManagerTest {

	private final DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new ClientUser(), "",
			LocalStorageConfig.SQL_SOCIAL_PREFERENCES_TABLE, LocalStorageConfig.SQL_VERSION_NUMBER);

	private final LocalStorageManager storage = dataManager.getLocalStorageManager();

	/**
	 * Builds a search with the location fixed to Paris and the creation date given in epoch
	 * milliseconds.
	 */
	private static RecentSearch search(String text, Long cjid, long date) {
		RecentSearch rS = new RecentSearch();
		rS.setSearch_text(text);
		rS.setLocation_text("Paris");
		rS.setLocation_cjid(cjid);
		rS.setCreation_date(new Date(date));
		return rS;
	}

	private List<String> texts() {
		return storage.getRecentSearches().stream().map(RecentSearch::getSearch_text).collect(Collectors.toList());
	}

	@Test
	public void preferencesCreatedThenUpdated() throws Exception {
		UserPreferences prefs = new UserPreferences();
		prefs.setLogin("jo");
		dataManager.savePreferences(prefs);
		prefs.setLogin("max");
		dataManager.savePreferences(prefs);
		// The second save updates the first row instead of adding one, so exactly one preferences
		// row exists.
		assertEquals(1, storage.getSQLiteManager().getPreferencesDao().countOf());
		assertEquals("max", dataManager.getPreferences().getLogin());
	}

	@Test
	public void recentSearchesStoredAndDeleted() throws Exception {
		storage.saveRecentSearch(search("audi", 1L, 1000));
		storage.saveRecentSearch(search("bmw", 2L, 2000));
		storage.saveRecentSearch(search("audi", 1L, 3000));
		storage.saveRecentSearch(search("clio", null, 4000));
		// audi is saved at 1000 and again at 3000 but is listed once. The order follows the latest
		// dates: clio 4000, audi 3000, bmw 2000.
		assertEquals(List.of("clio", "audi", "bmw"), texts());

		// The probe's date is 0, yet bmw is still removed, so the match does not depend on the
		// creation date.
		storage.deleteRecent(search("bmw", 2L, 0));
		assertEquals(List.of("clio", "audi"), texts());
		// This only removes stored searches that have no cjid. audi was saved with cjid 1 and
		// stays, while clio, saved with none, is removed even though the probe carries 9.
		storage.deleteRecentWithNoLocationCjid(search("audi", 1L, 0));
		assertEquals(List.of("clio", "audi"), texts());
		storage.deleteRecentWithNoLocationCjid(search("clio", 9L, 0));
		assertEquals(List.of("audi"), texts());
		storage.deleteRecents();
		// Once every search is deleted, the list comes back as null rather than empty.
		assertNull(storage.getRecentSearches());
	}
}
