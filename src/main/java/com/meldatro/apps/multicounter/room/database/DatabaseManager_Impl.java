/*
 * Database implementation for the counter data, built on Room's open helper and two tables,
 * counter_info and counter_history_info. createOpenHelper wires a delegate that creates, drops and
 * validates those tables and notifies the registered callbacks; the configured factory then wraps
 * it. The invalidation tracker watches the same two tables. The three DAO getters each lazily
 * build one implementation bound to this database, and clearAllTables empties both tables in a
 * single transaction.
 */
package com.meldatro.apps.multicounter.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.counter.db.CounterDao;
import app.counter.db.CounterDaoImpl;
import app.counter.db.CounterHistoryDao;
import app.counter.db.CounterHistoryDaoImpl;
import app.counter.db.TimeDao;
import app.counter.db.TimeDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
    // The DAO fields are volatile so the lock-free read in each getter sees a fully built instance
    // that another thread stored inside the synchronized block.
    public volatile CounterDao counterDao;

    public volatile CounterHistoryDao counterHistoryDao;

    public volatile TimeDao timeDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version this helper opens the database at.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets this run on an existing file without failing; the column
                // names, types, NOT NULL flags and defaults here must match onValidateSchema
                // exactly, or validation fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `counter_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `color` INTEGER NOT NULL, `counterValue` INTEGER NOT NULL, `incrementValue` INTEGER NOT NULL, `resetValue` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `create_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `update_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `etc` TEXT)");
                // The history table has 12 columns: it adds type, fromCounterValue and
                // toCounterValue and has no counterValue or resetValue.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `counter_history_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `name` TEXT, `color` INTEGER NOT NULL, `incrementValue` INTEGER NOT NULL, `fromCounterValue` INTEGER NOT NULL, `toCounterValue` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `create_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `update_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `etc` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same literal as the first string passed at the end of the RoomOpenHelper
                // constructor. Keep the two identical. INSERT OR REPLACE on the fixed id 42 keeps
                // a single row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67380cd98b8460064c60951a81408dc6')");
            }

            // Drops both tables first, then passes the database to every entry in mCallbacks, in list
            // order.
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `counter_info`");
                // room_master_table is not dropped here; the INSERT OR REPLACE in createAllTables
                // overwrites its single row.
                _db.execSQL("DROP TABLE IF EXISTS `counter_history_info`");
                // mCallbacks is checked for null. Its size is read once before the loop, so the list must
                // not change while the loop runs.
                if (DatabaseManager_Impl.this.mCallbacks != null) {
                    int _size = DatabaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DatabaseManager_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Only notifies the callbacks; the tables themselves are made in createAllTables.
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (DatabaseManager_Impl.this.mCallbacks != null) {
                    int _size = DatabaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DatabaseManager_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(final SupportSQLiteDatabase _db) {
                // The connection is stored in mDatabase first, and only then do the tracker and the callbacks run,
                // in that order.
                DatabaseManager_Impl.this.mDatabase = _db;
                // Sets up change tracking for the tables named in createInvalidationTracker using
                // this connection.
                DatabaseManager_Impl.this.internalInitInvalidationTracker(_db);
                if (DatabaseManager_Impl.this.mCallbacks != null) {
                    int _size = DatabaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DatabaseManager_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before a migration runs; createInvalidationTracker
                // lists no shadow tables for this schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table, reads the live one from the database
            // and compares them; counter_info is checked first, so if both differ only it is
            // reported, and the result is valid only when both match.
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsCounterInfo = new HashMap<String, TableInfo.Column>(11);
                // The arguments are column name, type, NOT NULL flag, primary key position (1 for
                // _id, 0 for the rest) and default value.
                _columnsCounterInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsCounterInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCounterInfo.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("counterValue", new TableInfo.Column("counterValue", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("incrementValue", new TableInfo.Column("incrementValue", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("resetValue", new TableInfo.Column("resetValue", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
                // The default text and the absent NOT NULL must match the CREATE statement, where
                // these columns default to CURRENT_TIMESTAMP and may hold null.
                _columnsCounterInfo.put("create_at", new TableInfo.Column("create_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsCounterInfo.put("update_at", new TableInfo.Column("update_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsCounterInfo.put("etc", new TableInfo.Column("etc", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are expected on this table.
                final HashSet _foreignKeysCounterInfo = new HashSet<>(0);
                final HashSet _indicesCounterInfo = new HashSet<>(0);
                final TableInfo _infoCounterInfo = new TableInfo("counter_info", _columnsCounterInfo, _foreignKeysCounterInfo, _indicesCounterInfo);
                final TableInfo _existingCounterInfo = TableInfo.read(_db, "counter_info");
                if (!_infoCounterInfo.equals(_existingCounterInfo)) {
                    // The message names the table, the entity class and both schemas, so a
                    // mismatch shows exactly what differs.
                    return new RoomOpenHelper.ValidationResult(false, "counter_info(com.meldatro.apps.multicounter.room.entity.CounterInfo).\n"
                            + " Expected:\n" + _infoCounterInfo + "\n"
                            + " Found:\n" + _existingCounterInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsCounterHistoryInfo = new HashMap<String, TableInfo.Column>(12);
                _columnsCounterHistoryInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsCounterHistoryInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsCounterHistoryInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCounterHistoryInfo.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("incrementValue", new TableInfo.Column("incrementValue", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("fromCounterValue", new TableInfo.Column("fromCounterValue", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("toCounterValue", new TableInfo.Column("toCounterValue", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("create_at", new TableInfo.Column("create_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsCounterHistoryInfo.put("update_at", new TableInfo.Column("update_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsCounterHistoryInfo.put("etc", new TableInfo.Column("etc", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysCounterHistoryInfo = new HashSet<>(0);
                final HashSet _indicesCounterHistoryInfo = new HashSet<>(0);
                final TableInfo _infoCounterHistoryInfo = new TableInfo("counter_history_info", _columnsCounterHistoryInfo, _foreignKeysCounterHistoryInfo, _indicesCounterHistoryInfo);
                final TableInfo _existingCounterHistoryInfo = TableInfo.read(_db, "counter_history_info");
                if (!_infoCounterHistoryInfo.equals(_existingCounterHistoryInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "counter_history_info(com.meldatro.apps.multicounter.room.entity.CounterHistoryInfo).\n"
                            + " Expected:\n" + _infoCounterHistoryInfo + "\n"
                            + " Found:\n" + _existingCounterHistoryInfo);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "67380cd98b8460064c60951a81408dc6", "052ae1814323db1116ac4c0aa78a4f56");
        // Combines the context and database name from the configuration with the open callback
        // above; the callback runs when the helper opens the database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker observes only the two tables named
        // below.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "counter_info","counter_history_info");
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, and getAutoMigrations returns no migrations either.
        final Set _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public void clearAllTables() {
        // Room's check that refuses to run on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE keeps each AUTOINCREMENT counter, so if the highest _id was 40, the next
            // inserted row still gets 41.
            _db.execSQL("DELETE FROM `counter_info`");
            _db.execSQL("DELETE FROM `counter_history_info`");
            // Without this mark, endTransaction rolls back both deletes, so either both tables end
            // up empty or neither changes.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public CounterHistoryDao getCounterHistoryDao() {
        // Fast path without a lock once the DAO exists; the second null check inside the lock
        // makes sure two racing threads create only one instance.
        if (counterHistoryDao != null) {
            return counterHistoryDao;
        } else {
            synchronized(this) {
                if(counterHistoryDao == null) {
                    counterHistoryDao = new CounterHistoryDaoImpl(this);
                }
                return counterHistoryDao;
            }
        }
    }

    @Override
    public CounterDao getCounterDao() {
        // Same double-checked creation as the history DAO, for the counter DAO.
        if (counterDao != null) {
            return counterDao;
        } else {
            synchronized(this) {
                if(counterDao == null) {
                    counterDao = new CounterDaoImpl(this);
                }
                return counterDao;
            }
        }
    }

    @Override
    public TimeDao getTimeDao() {
        // Same double-checked creation, for the time DAO.
        if (timeDao != null) {
            return timeDao;
        } else {
            synchronized(this) {
                if(timeDao == null) {
                    timeDao = new TimeDaoImpl(this);
                }
                return timeDao;
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports as required.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CounterDao.class, CounterDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CounterHistoryDao.class, CounterHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TimeDao.class, TimeDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
