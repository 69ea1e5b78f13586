/*
 * Stores user preferences and recent searches in SQLite through ORMLite DAOs taken from two
 * helpers built in the constructor. Reads return null both when nothing is stored and when a query
 * fails, so callers must handle null; writes and deletes log the error and return false.
 * Preferences are kept as a single row that is updated once it exists. A recent search is saved by
 * first deleting any row with the same field values and then inserting it, so repeating a search
 * keeps one copy.
 */
package persistance;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

public class LocalStorageManager {

    private static final String TAG = "LocalStorageManager";

    private SQLiteManager sqLiteManager;

    private RecentsSQLiteManager recentsManager;

    public SQLiteManager getSQLiteManager() {
        return sqLiteManager;
    }

    public RecentsSQLiteManager getRecentsManager() {
        return recentsManager;
    }

    public void setRecentsManager(RecentsSQLiteManager recentsManager) {
        this.recentsManager = recentsManager;
    }

    public void setSQLiteManager(SQLiteManager sqLiteManager) {
        this.sqLiteManager = sqLiteManager;
    }


    /**
     * The table name and schema version go only to the preferences helper; the recents helper is
     * built from the context alone.
     */
    public LocalStorageManager(Context context, String table, int sql_version_number) {
        this.sqLiteManager = new SQLiteManager(context, table, sql_version_number);
        this.recentsManager = new RecentsSQLiteManager(context);
    }

    public UserPreferences getPreferences() {
        try {
            Dao<UserPreferences, Integer> preferencesDao = this.getSQLiteManager().getPreferencesDao();
            QueryBuilder<UserPreferences, Integer> queryBuilder = preferencesDao.queryBuilder();
            // Only one row is read; if the table held several, whichever the database returns
            // first wins.
            queryBuilder.limit(1L);
            PreparedQuery<UserPreferences> preparedQuery = queryBuilder.prepare();
            List<UserPreferences> objects = preferencesDao.query(preparedQuery);
            // An empty table falls through to the final null, the same result as a database error.
            if (objects.size() > 0) {
                return objects.get(0);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Database exception", e);
            return null;
        }
        return null;
    }

    public boolean savePreferences(UserPreferences preferences) {

        try {
            // getPreferences swallows its own SQLException and returns null, so a failed read here
            // leads to create instead of update.
            UserPreferences existingPreferences = this.getPreferences();
            Dao<UserPreferences, Integer> preferencesDao = this.getSQLiteManager().getPreferencesDao();
            if (existingPreferences != null) {
                // ORMLite update finds the row by the object's id field, so the argument should
                // carry the id of the stored row, for example the object obtained from
                // getPreferences.
                preferencesDao.update(preferences);
            } else {
                preferencesDao.create(preferences);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Database exception", e);
            return false;
        }

        return true;
    }

    public List<RecentSearch> getRecentSearches() {
        try {
            Dao<RecentSearch, Integer> recentSearchesDao = this.getRecentsManager().getRecentsDao();
            QueryBuilder<RecentSearch, Integer> queryBuilder = recentSearchesDao.queryBuilder();
            // false means descending, so the newest search by creation date comes first.
            queryBuilder.orderBy(RecentSearch.SQL_CREATION_DATE_FIELD, false);
            PreparedQuery<RecentSearch> preparedQuery = queryBuilder.prepare();
            List<RecentSearch> objects = recentSearchesDao.query(preparedQuery);

            // No rows gives null rather than an empty list; MainActivity checks for both.
            if (objects.size() > 0) {
                return objects;
            }
        } catch (SQLException e) {
            Log.e(TAG, "Database exception", e);
            return null;
        }
        return null;
    }

    public boolean saveRecentSearch(RecentSearch rS) {
        try {
            // The delete result is ignored; deleteRecent catches every exception and returns
            // false, so a failed delete still lets the insert run.
            this.deleteRecent(rS);
            Dao<RecentSearch, Integer> recentSearchesDao = this.getRecentsManager().getRecentsDao();
            recentSearchesDao.create(rS);
        } catch (SQLException e) {
            Log.e(TAG, "Database exception", e);
            return false;
        }
        return true;
    }

    public boolean deleteRecents() {
        try {
            Dao<RecentSearch, Integer> recentsDao = this.getRecentsManager().getRecentsDao();
            // With no where clause, the prepared delete removes every row in the recents table.
            DeleteBuilder<RecentSearch, Integer> deleteBuilder = recentsDao.deleteBuilder();
            recentsDao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            Log.e(TAG, "Database exception", e);
            return false;
        }
        return true;
    }

    public boolean deleteRecent(RecentSearch rS) {
        try {
            Dao<RecentSearch, Integer> recentsDao = this.getRecentsManager().getRecentsDao();
            DeleteBuilder<RecentSearch, Integer> deleteBuilder = recentsDao.deleteBuilder();
            // SelectArg binds each value as a query parameter instead of writing it into the SQL
            // text.
            SelectArg location_text_select = new SelectArg();
            location_text_select.setValue(rS.location_text);
            SelectArg location_cjid_select = new SelectArg();
            location_cjid_select.setValue(rS.location_cjid);
            SelectArg search_text_select = new SelectArg();
            search_text_select.setValue(rS.search_text);
            SelectArg contract_period_select = new SelectArg();
            contract_period_select.setValue(rS.contract_period);
            SelectArg contract_type_select = new SelectArg();
            contract_type_select.setValue(rS.contract_type);
            SelectArg property_type_select = new SelectArg();
            property_type_select.setValue(rS.property_type);
            SelectArg property_sub_type_select = new SelectArg();
            property_sub_type_select.setValue(rS.property_sub_type);

            // A row is removed only when all seven columns equal the given search's values, so
            // rows that differ in any one field are kept.
            deleteBuilder.where().eq(RecentSearch.SQL_SEARCH_FIELD, search_text_select).and()
                    .eq(RecentSearch.SQL_LOCATION_FIELD, location_text_select).and()
                    .eq(RecentSearch.SQL_LOCATION_CJID_FIELD, location_cjid_select).and()
                    .eq(RecentSearch.SQL_CONTRACT_PERIOD, contract_period_select).and()
                    .eq(RecentSearch.SQL_CONTRACT_TYPE, contract_type_select).and()
                    .eq(RecentSearch.SQL_PROPERTY_TYPE, property_type_select).and()
                    .eq(RecentSearch.SQL_PROPERTY_SUB_TYPE, property_sub_type_select);
            recentsDao.delete(deleteBuilder.prepare());
        } catch (Exception e) {
            Log.e(TAG,"Database exception", e);
            return false;
        }
        return true;
    }

    public boolean deleteRecentWithNoLocationCjid(RecentSearch rS) {
        try {
            Dao<RecentSearch, Integer> recentsDao = this.getRecentsManager().getRecentsDao();
            DeleteBuilder<RecentSearch, Integer> deleteBuilder = recentsDao.deleteBuilder();
            SelectArg location_text_select = new SelectArg();
            location_text_select.setValue(rS.location_text);
            SelectArg location_cjid_select = new SelectArg();
            location_cjid_select.setValue(rS.location_cjid);
            SelectArg search_text_select = new SelectArg();
            search_text_select.setValue(rS.search_text);
            SelectArg contract_period_select = new SelectArg();
            contract_period_select.setValue(rS.contract_period);
            SelectArg contract_type_select = new SelectArg();
            contract_type_select.setValue(rS.contract_type);
            SelectArg property_type_select = new SelectArg();
            property_type_select.setValue(rS.property_type);
            SelectArg property_sub_type_select = new SelectArg();
            property_sub_type_select.setValue(rS.property_sub_type);

            // Same match as deleteRecent, except that the cjid column must be NULL instead of
            // equal to the search's cjid.
            deleteBuilder.where().isNull(RecentSearch.SQL_LOCATION_CJID_FIELD).and()
                    .eq(RecentSearch.SQL_SEARCH_FIELD, search_text_select).and()
                    .eq(RecentSearch.SQL_LOCATION_FIELD, location_text_select).and()
                    .eq(RecentSearch.SQL_CONTRACT_PERIOD, contract_period_select).and()
                    .eq(RecentSearch.SQL_CONTRACT_TYPE, contract_type_select).and()
                    .eq(RecentSearch.SQL_PROPERTY_TYPE, property_type_select).and()
                    .eq(RecentSearch.SQL_PROPERTY_SUB_TYPE, property_sub_type_select);
            recentsDao.delete(deleteBuilder.prepare());
        } catch (Exception e) {
            Log.e(TAG,"Database exception", e);
            return  false;
        }
        return true;
    }
}
