/*
 * Opens the recent-searches SQLite database, whose name and version come from LocalStorageConfig,
 * and keeps the recent_searches table in line with RecentSearch. onCreate builds the table.
 * onUpgrade reads the old rows into memory, selecting only the columns that existed in the old
 * version, then drops and recreates the table and inserts the rows again. If that migration fails,
 * the table is recreated empty. getRecentsDao hands out a cached DAO, and close clears that cache.
 */
package persistance;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RecentsSQLiteManager extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "RecentsSQLiteManager";
    
    /**
     * Created lazily by getRecentsDao and reset to null in close, so a helper that is used again
     * after closing fetches a new DAO.
     */
    private Dao<RecentSearch, Integer>daoRecentsSearch = null;

    public RecentsSQLiteManager(Context context) {
        super(context, LocalStorageConfig.SQL_RECENT_TABLE, null, LocalStorageConfig.SQL_VERSION_NUMBER);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            Log.i(TAG, "onCreate");
            // onCreate cannot throw a checked exception, so a SQLException is logged and rethrown
            // as a RuntimeException.
            TableUtils.createTable(connectionSource, RecentSearch.class);
        } catch (SQLException e) {
            Log.e(TAG, "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
            try {
            	Dao<RecentSearch, Integer> daoRecentSearch = getRecentsDao();
            	
            	// Prepare query 
            	QueryBuilder<RecentSearch, Integer> qb = daoRecentSearch.queryBuilder();
            	// Passing false sorts newest first. This builder is used only by the final branch;
            	// the raw queries in the other branches sort oldest first.
            	qb.orderBy(RecentSearch.SQL_CREATION_DATE_FIELD, false);
            	
            	List<RecentSearch> recentsSearch;
            	
                // Each branch reads only the columns the old schema had. Below 19 it reads two
                // text columns. From 19 to 20 it adds the two contract columns, and 21 adds the
                // two property columns. From 22 up the full entity is queried. For example,
                // oldVersion 20 takes the second branch and reads four columns. Raw rows arrive as
                // String[] in select-list order, so the indexes 0 to 5 follow that order.
                if (oldVersion < 19) {
                    GenericRawResults<String[]> results = daoRecentSearch.queryRaw("select search_text, location_text from recent_searches order by creation_date");
                    List<String[]> stringResults = results.getResults();
                    
                    recentsSearch = new ArrayList<RecentSearch>();
                    for (int i = 0; i < stringResults.size(); i++) {
                        String[] columnTextResults = stringResults.get(i);
                        RecentSearch recentSearch = new RecentSearch();
                        // Going through the setters normalizes whitespace in migrated text.
                        // location_cjid is not copied here and stays null, and creation_date
                        // becomes the time the object was constructed.
                        recentSearch.setSearch_text(columnTextResults[0]);
                        recentSearch.setLocation_text(columnTextResults[1]);
                        
                        recentsSearch.add(recentSearch);
                    }
                } else if (oldVersion < 21){
                	GenericRawResults<String[]> results = daoRecentSearch.queryRaw("select search_text, location_text, contract_period, contract_type from recent_searches order by creation_date");
                    List<String[]> stringResults = results.getResults();
                    
                    recentsSearch = new ArrayList<RecentSearch>();
                    for (int i = 0; i < stringResults.size(); i++) {
                        String[] columnTextResults = stringResults.get(i);
                        for (int j = 0; j < columnTextResults.length; j ++) {
                            // Logs every column value of each migrated row at debug level.
                            Log.d(TAG, "[ON_UPGRADE] +++++++++ "+ columnTextResults[j]);
                        }
                        RecentSearch recentSearch = new RecentSearch();
                        recentSearch.setSearch_text(columnTextResults[0]);
                        recentSearch.setLocation_text(columnTextResults[1]);
                        recentSearch.setContract_period(columnTextResults[2]);
                        recentSearch.setContract_type(columnTextResults[3]);
                        
                        recentsSearch.add(recentSearch);
                    }
                } else if (oldVersion < 22){
                	GenericRawResults<String[]> results = daoRecentSearch.queryRaw("select search_text, location_text, contract_period, contract_type, property_type, property_sub_type from recent_searches order by creation_date");
                    List<String[]> stringResults = results.getResults();
                    
                    recentsSearch = new ArrayList<RecentSearch>();
                    for (int i = 0; i < stringResults.size(); i++) {
                        String[] columnTextResults = stringResults.get(i);
                        RecentSearch recentSearch = new RecentSearch();
                        recentSearch.setSearch_text(columnTextResults[0]);
                        recentSearch.setLocation_text(columnTextResults[1]);
                        recentSearch.setContract_period(columnTextResults[2]);
                        recentSearch.setContract_type(columnTextResults[3]);
                        recentSearch.setProperty_type(columnTextResults[4]);
                        recentSearch.setProperty_sub_type(columnTextResults[5]);
                        
                        recentsSearch.add(recentSearch);
                    }
                } else {
                	recentsSearch = daoRecentSearch.query(qb.prepare());
                }

        		// Every old row must already be in recentsSearch at this point, because dropping
        		// the table deletes them. Passing true tells dropTable to ignore errors, for
        		// example a table that is already missing.
        		TableUtils.dropTable(connectionSource, RecentSearch.class, true);
        		TableUtils.createTable(connectionSource, RecentSearch.class);
            	
        		for (RecentSearch recentSearch : recentsSearch) {
        			// Each row is written with create, in the order it was read.
        			getRecentsDao().create(recentSearch);
        		}
                
            } catch (Exception ex) {
                // Any failure during the read, drop or reinsert discards the saved searches and
                // leaves an empty table in the new schema. If this fallback also fails, the outer
                // catch rethrows the error as a RuntimeException.
                Log.e(TAG, "Problem during data migration", ex);
                TableUtils.dropTable(connectionSource, RecentSearch.class, true);
        		TableUtils.createTable(connectionSource, RecentSearch.class);
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    public Dao<RecentSearch, Integer> getRecentsDao() throws SQLException {
        if (daoRecentsSearch == null) {
        	daoRecentsSearch = getDao(RecentSearch.class);
        }
        return daoRecentsSearch;
    }

    @Override
    public void close() {
        // The parent connection is closed first, then the cached DAO is cleared so it is not
        // reused.
        super.close();
        
        daoRecentsSearch = null;
    }
    
}
