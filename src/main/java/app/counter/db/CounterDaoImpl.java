/*
 * Maps Counter objects to rows of the counter_info table through the RoomDatabase passed in at
 * construction. The constructor builds one adapter or shared statement per kind of write, each
 * holding its SQL and a bind routine. The public methods run those inside a transaction, so a
 * write that throws is rolled back. Dates pass through one DateConverter both when binding and
 * when reading rows back, and getCounterList rebuilds Counter objects column by column in a fixed
 * sort. Each CounterDao method runs Room's suspending-transaction check, and every pooled
 * statement or cursor is given back in a finally block.
 */
package app.counter.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.DateConverter;

import entity.Counter;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 카운터 항목에 대한 Dao
 */
public final class CounterDaoImpl implements CounterDao {
    /**
     * One converter instance serves the insert and update binds and getCounterList, so Date to
     * timestamp and back always follow the same rules.
     */
    public final DateConverter __dateConverter = new DateConverter();

    /**
     * Database that every adapter and statement is bound to; it also owns the transactions each
     * method opens.
     */
    public final RoomDatabase __db;

    /**
     * Insert adapter; insert uses it to run the statement and hand back the new row id.
     */
    public final EntityInsertionAdapter<Counter>
           __insertionAdapterOfCounter;

    /**
     * Delete adapter; it matches on _id only, so the other fields of the passed Counter play no
     * part.
     */
    public final EntityDeletionOrUpdateAdapter<Counter>
           __deletionAdapterOfCounter;

    /**
     * Update adapter shared by update and updateAll.
     */
    public final EntityDeletionOrUpdateAdapter<Counter>
           __updateAdapterOfCounter;

    /**
     * Reused compiled statement for updateFavorite; it has to be acquired before binding and
     * released afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

    /**
     * Reused compiled statement for deleteAll, with the same acquire and release rule.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CounterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCounter = new EntityInsertionAdapter<Counter>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL instead of 0. OR ABORT makes a constraint
                // conflict end the statement with an error, so insert never marks its transaction
                // successful and the row is rolled back.
                return "INSERT OR ABORT INTO `counter_info` (`_id`,`name`,`color`,`counterValue`,`incrementValue`,`resetValue`,`favorite`,`sort`,`create_at`,`update_at`,`etc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Counter entity) {
                // Parameter positions follow the column list in createQuery, from 1 for _id to 11
                // for etc. A null name is bound as SQL NULL rather than passed to bindString.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getColor());
                statement.bindLong(4, entity.getCounterValue());
                statement.bindLong(5, entity.getIncrementValue());
                statement.bindLong(6, entity.getResetValue());
                statement.bindLong(7, entity.getFavorite());
                statement.bindLong(8, entity.getSort());
                final Long _tmp;
                // Dates go through the converter first; a null timestamp from it is stored as
                // NULL, and update_at below is handled the same way.
                _tmp = getConverter().toTimestamp(entity.getCreateAt());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = getConverter().toTimestamp(entity.getUpdateAt());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                if (entity.getEtc() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getEtc());
                }
            }
        };
        this.__deletionAdapterOfCounter = new EntityDeletionOrUpdateAdapter<Counter>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `counter_info` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Counter entity) {
                // Only the key is bound: a Counter with id 5 deletes the row whose _id is 5, and
                // nothing is removed if no row has that id.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfCounter = new EntityDeletionOrUpdateAdapter<Counter>(__db) {
            @Override
            public String createQuery() {
                // _id appears both in SET and in WHERE. Because bind puts the same id at positions
                // 1 and 12, the row keeps its key, and a Counter whose id has no row changes
                // nothing.
                return "UPDATE OR ABORT `counter_info` SET `_id` = ?,`name` = ?,`color` = ?,`counterValue` = ?,`incrementValue` = ?,`resetValue` = ?,`favorite` = ?,`sort` = ?,`create_at` = ?,`update_at` = ?,`etc` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Counter entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getColor());
                statement.bindLong(4, entity.getCounterValue());
                statement.bindLong(5, entity.getIncrementValue());
                statement.bindLong(6, entity.getResetValue());
                statement.bindLong(7, entity.getFavorite());
                statement.bindLong(8, entity.getSort());
                final Long _tmp;
                _tmp = getConverter().toTimestamp(entity.getCreateAt());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = getConverter().toTimestamp(entity.getUpdateAt());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                if (entity.getEtc() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getEtc());
                }
                // Position 12 is the WHERE key; it must equal position 1 so the update targets the
                // entity's own row without moving its key.
                statement.bindLong(12, entity.getId());
            }
        };
        this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update counter_info set favorite = ? where _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM counter_info";
                return _query;
            }
        };
    }

    /** Type converter classes this DAO requires; none. */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void updateFavorite(final Long id, final long favorite) {
        // Favorite goes to parameter 1 and the id to parameter 2, matching the order of the ?
        // markers in the query.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateFavorite.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, favorite);
        _argIndex = 2;
        // A null id binds NULL, and `_id = NULL` is never true in SQL, so the update then changes
        // no rows.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        // The outer finally releases the shared statement even when the transaction throws, so the
        // next acquire can reuse it.
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // This is reached only if the update did not throw; without it endTransaction
                // rolls the change back.
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateFavorite.release(_stmt);
        }
    }

    @Override
    public Long insert(final Counter counter) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId yields the row id of the new row, and it is returned only after
            // the transaction is marked successful.
            final Long _result = this.__insertionAdapterOfCounter.insertAndReturnId(counter);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<Counter> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple updates each Counter in turn within this one transaction. An error on
            // any of them rolls back the earlier ones in the list, and an empty list commits with
            // no change.
            this.__updateAdapterOfCounter.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final Counter counter) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A missing row is not an error here; the affected-row count from handle is discarded.
            this.__deletionAdapterOfCounter.handle(counter);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Counter> getCounterList(final int order) {
        // favorite and then sort decide the order first, both descending. Each CASE yields NULL
        // unless order equals its number, so only one of the four keys varies: order 2 makes three
        // of them NULL for every row and leaves update_at descending as the tie-breaker. An order
        // outside 0 to 3 makes all four NULL, which leaves ties in favorite and sort in no defined
        // order.
        final String _sql = "select * from counter_info order by favorite desc, sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc";
        // There are four parameters because each ? in the CASE clauses is separate; the same order
        // value is bound to all four.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, order);
        _argIndex = 2;
        _statement.bindLong(_argIndex, order);
        _argIndex = 3;
        _statement.bindLong(_argIndex, order);
        _argIndex = 4;
        _statement.bindLong(_argIndex, order);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, so a missing column throws here before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfCounterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "counterValue");
            final int _cursorIndexOfIncrementValue = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementValue");
            final int _cursorIndexOfResetValue = CursorUtil.getColumnIndexOrThrow(_cursor, "resetValue");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
            final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
            // The list is presized to the cursor's row count, so an empty table returns an empty
            // list, not null.
            final List<Counter> _result = new ArrayList<Counter>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Counter _item;
                // A fresh Counter is filled through setters for each row: id, favorite and sort
                // are read as long, and color and the three value columns as int.
                _item = new Counter();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                _item.setColor(_tmpColor);
                final int _tmpCounterValue;
                _tmpCounterValue = _cursor.getInt(_cursorIndexOfCounterValue);
                _item.setCounterValue(_tmpCounterValue);
                final int _tmpIncrementValue;
                _tmpIncrementValue = _cursor.getInt(_cursorIndexOfIncrementValue);
                _item.setIncrementValue(_tmpIncrementValue);
                final int _tmpResetValue;
                _tmpResetValue = _cursor.getInt(_cursorIndexOfResetValue);
                _item.setResetValue(_tmpResetValue);
                final long _tmpFavorite;
                _tmpFavorite = _cursor.getLong(_cursorIndexOfFavorite);
                _item.setFavorite(_tmpFavorite);
                final long _tmpSort;
                _tmpSort = _cursor.getLong(_cursorIndexOfSort);
                _item.setSort(_tmpSort);
                final Long _tmpCreateAt;
                // A NULL create_at becomes a null Long, which is handed to the converter as it is;
                // update_at follows the same path.
                if (_cursor.isNull(_cursorIndexOfCreateAt)) {
                    _tmpCreateAt = null;
                } else {
                    _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                }
                final java.util.Date _tmp;
                _tmp = getConverter().fromTimestamp(_tmpCreateAt);
                _item.setCreateAt(_tmp);
                final Long _tmpUpdateAt;
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmpUpdateAt = null;
                } else {
                    _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                }
                final java.util.Date _tmp_1;
                _tmp_1 = getConverter().fromTimestamp(_tmpUpdateAt);
                _item.setUpdateAt(_tmp_1);
                final String _tmpEtc;
                if (_cursor.isNull(_cursorIndexOfEtc)) {
                    _tmpEtc = null;
                } else {
                    _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
                }
                _item.setEtc(_tmpEtc);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even if building a Counter
            // throws; the query must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final Counter counter) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same transaction wrapping as updateAll, for a single entity.
            this.__updateAdapterOfCounter.handle(counter);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Clears every row of counter_info with one statement, using the same acquire, transaction
        // and release order as updateFavorite.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Gives the bind and read code the single converter field.
     */
    private DateConverter getConverter() {
        return __dateConverter;
    }
}
