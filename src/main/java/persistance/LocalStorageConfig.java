/*
 * Preference table name, schema version and recents table name for the SQLite helpers.
 */
package persistance;

public class LocalStorageConfig {

	public final static String SQL_SOCIAL_PREFERENCES_TABLE = "user_preferences";

	public final static int SQL_VERSION_NUMBER = 22;

	public final static String SQL_RECENT_TABLE= "recent_searches";

}
