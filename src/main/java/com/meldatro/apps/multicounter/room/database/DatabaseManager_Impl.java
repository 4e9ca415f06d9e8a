package com.meldatro.apps.multicounter.room.database;

import O0.q_2;
import O0.s_2;

import S0.g_2;
import S0.h_2;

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

/**
 * Builds the open helper for counter_info and counter_history_info, checks the stored schema
 * against the expected columns, and hands out DAO instances created on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
    // The DAO fields are volatile for the double-checked locking in the getters. Without it,
    // another thread could see a reference before construction finished.
    public volatile CounterDao counterDao;

    public volatile CounterHistoryDao counterHistoryDao;

    public volatile TimeDao metaDao;

    @Override
    public h_2 h(O0.f_2 configuration) {
        final s_2 _openCallback = new s_2(configuration, new s_2.b_2(1) {
            public void a(final g_2 _db) {
                // IF NOT EXISTS makes these statements do nothing when the tables already exist.
                // SQLite's CURRENT_TIMESTAMP yields text, so rows that rely on the default hold
                // text in these INTEGER columns.
                _db.u("CREATE TABLE IF NOT EXISTS `counter_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `color` INTEGER NOT NULL, `counterValue` INTEGER NOT NULL, `incrementValue` INTEGER NOT NULL, `resetValue` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `create_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `update_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `etc` TEXT)");
                _db.u("CREATE TABLE IF NOT EXISTS `counter_history_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `name` TEXT, `color` INTEGER NOT NULL, `incrementValue` INTEGER NOT NULL, `fromCounterValue` INTEGER NOT NULL, `toCounterValue` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `create_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `update_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `etc` TEXT)");
                _db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same literal as the first string passed at the end of the s_2
                // constructor. Keep the two identical. INSERT OR REPLACE on the fixed id 42 keeps
                // a single row.
                _db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67380cd98b8460064c60951a81408dc6')");
            }

            // Drops both tables first, then passes the database to every entry in h, in list
            // order.
            public void b(final g_2 _db) {
                _db.u("DROP TABLE IF EXISTS `counter_info`");
                _db.u("DROP TABLE IF EXISTS `counter_history_info`");
                // h is checked for null. Its size is read once before the loop, so the list must
                // not change while the loop runs.
                if (DatabaseManager_Impl.this.h != null) {
                    int _size = DatabaseManager_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((q_2.b_2) DatabaseManager_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            public void c(final g_2 _db) {
                if (DatabaseManager_Impl.this.h != null) {
                    int _size = DatabaseManager_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((q_2.b_2) DatabaseManager_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            public void d(final g_2 _db) {
                // The connection is stored in a first, and only then do u and the callbacks run,
                // in that order.
                DatabaseManager_Impl.this.a = _db;
                DatabaseManager_Impl.this.u(_db);
                if (DatabaseManager_Impl.this.h != null) {
                    int _size = DatabaseManager_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((q_2.b_2) DatabaseManager_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            public void e(final g_2 _db) {
            }

            public void f(final g_2 _db) {
                Q0.b_2.a(_db);
            }

            // Checks each table in turn. The first mismatch returns false with the expected and
            // found descriptions, and any later table is not checked.
            public s_2.c_2 g(final g_2 _db) {
                // The capacity equals the column count: 11 here, 12 for the history table.
                final HashMap<String, Q0.e_2.a_2> _columnsCounterInfo = new HashMap<String, Q0.e_2.a_2>(11);
                // The third argument follows NOT NULL in the CREATE statement. The fourth is 1
                // only for the primary key _id. The default follows DEFAULT. Change these together
                // with the CREATE statement.
                _columnsCounterInfo.put("_id", new Q0.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsCounterInfo.put("name", new Q0.e_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsCounterInfo.put("color", new Q0.e_2.a_2("color", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("counterValue", new Q0.e_2.a_2("counterValue", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("incrementValue", new Q0.e_2.a_2("incrementValue", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("resetValue", new Q0.e_2.a_2("resetValue", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("favorite", new Q0.e_2.a_2("favorite", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("sort", new Q0.e_2.a_2("sort", "INTEGER", true, 0, null, 1));
                _columnsCounterInfo.put("create_at", new Q0.e_2.a_2("create_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsCounterInfo.put("update_at", new Q0.e_2.a_2("update_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsCounterInfo.put("etc", new Q0.e_2.a_2("etc", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysCounterInfo = new HashSet<>(0);
                final HashSet _indicesCounterInfo = new HashSet<>(0);
                final Q0.e_2 _infoCounterInfo = new Q0.e_2("counter_info", _columnsCounterInfo, _foreignKeysCounterInfo, _indicesCounterInfo);
                final Q0.e_2 _existingCounterInfo = Q0.e_2.a(_db, "counter_info");
                if (!_infoCounterInfo.equals(_existingCounterInfo)) {
                    return new s_2.c_2(false, "counter_info(com.meldatro.apps.multicounter.room.entity.CounterInfo).\n"
                            + " Expected:\n" + _infoCounterInfo + "\n"
                            + " Found:\n" + _existingCounterInfo);
                }
                final HashMap<String, Q0.e_2.a_2> _columnsCounterHistoryInfo = new HashMap<String, Q0.e_2.a_2>(12);
                _columnsCounterHistoryInfo.put("_id", new Q0.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsCounterHistoryInfo.put("type", new Q0.e_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsCounterHistoryInfo.put("name", new Q0.e_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsCounterHistoryInfo.put("color", new Q0.e_2.a_2("color", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("incrementValue", new Q0.e_2.a_2("incrementValue", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("fromCounterValue", new Q0.e_2.a_2("fromCounterValue", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("toCounterValue", new Q0.e_2.a_2("toCounterValue", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("favorite", new Q0.e_2.a_2("favorite", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("sort", new Q0.e_2.a_2("sort", "INTEGER", true, 0, null, 1));
                _columnsCounterHistoryInfo.put("create_at", new Q0.e_2.a_2("create_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsCounterHistoryInfo.put("update_at", new Q0.e_2.a_2("update_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsCounterHistoryInfo.put("etc", new Q0.e_2.a_2("etc", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysCounterHistoryInfo = new HashSet<>(0);
                final HashSet _indicesCounterHistoryInfo = new HashSet<>(0);
                final Q0.e_2 _infoCounterHistoryInfo = new Q0.e_2("counter_history_info", _columnsCounterHistoryInfo, _foreignKeysCounterHistoryInfo, _indicesCounterHistoryInfo);
                final Q0.e_2 _existingCounterHistoryInfo = Q0.e_2.a(_db, "counter_history_info");
                if (!_infoCounterHistoryInfo.equals(_existingCounterHistoryInfo)) {
                    return new s_2.c_2(false, "counter_history_info(com.meldatro.apps.multicounter.room.entity.CounterHistoryInfo).\n"
                            + " Expected:\n" + _infoCounterHistoryInfo + "\n"
                            + " Found:\n" + _existingCounterHistoryInfo);
                }
                // Reached only when both tables match.
                return new s_2.c_2(true, null);
            }
        }, "67380cd98b8460064c60951a81408dc6", "052ae1814323db1116ac4c0aa78a4f56");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
        final h_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public androidx.room.c_2 g() {
        // There are no shadow tables or views, so both maps stay empty and only the two table
        // names are registered.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "counter_info","counter_history_info");
    }

    @Override
    public Set o() {
        // No auto-migration specs are declared, and j returns no migrations either.
        final Set _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    public List j(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public CounterHistoryDao getCounterDao() {
        // The read outside the lock serves the common case. The second check inside the lock stops
        // two threads from both constructing a DAO, so each DAO is created at most once per
        // instance.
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
    public CounterDao getCategoryDao() {
        // Same double-checked locking as the getter above.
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
    public TimeDao getHistoryDao() {
        // Same double-checked locking as the getter above.
        if (metaDao != null) {
            return metaDao;
        } else {
            synchronized(this) {
                if(metaDao == null) {
                    metaDao = new TimeDaoImpl(this);
                }
                return metaDao;
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> p() {
        // A new map is built on every call, with one entry per DAO interface.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CounterDao.class, CounterDaoImpl.emptyList());
        _typeConvertersMap.put(CounterHistoryDao.class, CounterHistoryDaoImpl.emptyList());
        _typeConvertersMap.put(TimeDao.class, TimeDaoImpl.emptyList());
        return _typeConvertersMap;
    }
}
