/*
 * Keeps one process-wide ORMLite SQLite helper for the database file "db.db": ini creates it,
 * getInstance reads it and onDestroy releases it. Table definitions come from the raw
 * ormlite_config resource passed to the constructor. On first creation the City and StartReachCity
 * tables are made, and on any version change both are dropped and rebuilt, so stored rows do not
 * survive an upgrade. DAOs for the two tables are fetched lazily and cached on the helper, and
 * copyDataBase can overwrite the database file with a packaged asset.
 */
package com.ac.libs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ac.together.R;
import com.ac.together.model.City;
import com.ac.together.model.StartReachCity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final Logger LOG = Logger
            .getLogger(DBHelper.class.getSimpleName());

    private static final String DATABASE_NAME = "db.db";

    private static final int DATABASE_VERSION = 52;
    /**
     * Shared helper, null until ini runs and again after onDestroy, so getInstance returns null
     * outside that window.
     */
    private static DBHelper instance = null;

    public static void ini(Context context) {
        // A later call keeps the first helper, so the context passed on that call is ignored.
        if (DBHelper.instance == null) {
            DBHelper.instance = OpenHelperManager.getHelper(context,
                    DBHelper.class);
        }
    }

    public static DBHelper getInstance() {
        return DBHelper.instance;
    }

    public void onDestroy() {
        if (instance != null) {
            // Pairs with the getHelper call in ini; clearing instance lets a later ini acquire a
            // fresh helper.
            OpenHelperManager.releaseHelper();
            instance = null;
        }
    }

    public DBHelper(Context context) {
        // Raising DATABASE_VERSION above 52 makes existing installs run onUpgrade, which drops and
        // recreates both tables.
        super(context, DATABASE_NAME, null, DATABASE_VERSION,
                R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase,
                         ConnectionSource connectionSource) {
        try {
            // Using the if-not-exists form lets onUpgrade call this again without failing on a
            // table that is still there.
            TableUtils.createTableIfNotExists(connectionSource, City.class);
            TableUtils.createTableIfNotExists(connectionSource, StartReachCity.class);
        } catch (SQLException e) {
            // The failure is only logged, not rethrown, so opening continues without the tables.
            Log.e(DBHelper.class.getName(), "Unable to create datbases", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase,
                          ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // The true flag ignores drop errors such as a missing table, and the drop happens
            // whatever oldVer and newVer are.
            TableUtils.dropTable(connectionSource, City.class, true);
            TableUtils.dropTable(connectionSource, StartReachCity.class, true);
            onCreate(sqliteDatabase, connectionSource);
        } catch (SQLException e) {
            Log.e(DBHelper.class.getName(), "Unable to upgrade database from version " + oldVer + " to new " + newVer, e);
        }
    }

    /**
     * Deletes every row but keeps the table; a failure is logged and then rethrown to the caller.
     */
    public void clearTable(Class table) throws SQLException {
        try {
            TableUtils.clearTable(this.connectionSource, table);
        } catch (SQLException e) {
            Log.e(DBHelper.class.getName(), "Unable to clear table " + table.getSimpleName(), e);
            throw e;
        }
    }

    /**
     * Writes the named asset byte for byte over the file at this helper's database path. A failed
     * copy is thrown to the caller.
     */
    public void copyDataBase(Context cxt, String dbExistsName) throws SQLException {
        try (InputStream myInput = cxt.getAssets().open(dbExistsName);
                OutputStream myOutput = new FileOutputStream(
                        cxt.getDatabasePath(DATABASE_NAME))) {

            byte[] buffer = new byte[1024];
            int length;
            // The > 0 test ends the loop on the -1 that read returns at end of stream.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } catch (IOException e) {
            // Wrapping the IOException lets callers handle copy failures with the same
            // SQLException they catch for database errors.
            throw new SQLException("Unable to copy " + dbExistsName, e);
        }
    }

    private Dao<City, Integer> cityDao = null;

    public Dao<City, Integer> getCityDao() throws java.sql.SQLException {
        // Created on first call and cached; if getDao fails the error is logged, null is returned,
        // and the next call tries again.
        if (cityDao == null) {
            try {
                cityDao = getDao(City.class);
            } catch (java.sql.SQLException e) {
                LOG.error("", e);
            }
        }
        return cityDao;
    }

    private Dao<StartReachCity, Integer> startReachCityDao = null;

    public Dao<StartReachCity, Integer> getStartReachCityDao() throws java.sql.SQLException {
        // Same lazy caching as getCityDao: a failure is logged and returns null, to be retried on
        // the next call.
        if (startReachCityDao == null) {
            try {
                startReachCityDao = getDao(StartReachCity.class);
            } catch (java.sql.SQLException e) {
                LOG.error("", e);
            }
        }
        return startReachCityDao;
    }
}
