/*
 * Stores and reads CounterHistory records in the counter_history_info table of the given
 * RoomDatabase. Insert and delete go through entity adapters built in the constructor, and each
 * runs inside a transaction that rolls back if the statement throws. deleteAll uses a pooled
 * shared statement instead. getHistoryList reads rows back in the favorite, sort and order-code
 * sort also used for counters, and it rebuilds each object column by column, with dates passing
 * through one DateConverter in both directions.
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

import entity.CounterHistory;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CounterHistoryDaoImpl implements CounterHistoryDao {
  /**
   * The same converter turns Dates into timestamps when binding and timestamps back into Dates
   * when reading.
   */
  public final DateConverter __dateConverter = new DateConverter();

  /**
   * Database the adapters bind to and whose transactions each method opens.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter behind insert.
   */
  public final EntityInsertionAdapter<CounterHistory> __insertionAdapterOfCounterHistory;

  /**
   * Delete adapter behind delete; it matches on _id only.
   */
  public final EntityDeletionOrUpdateAdapter<CounterHistory> __deletionAdapterOfCounterHistory;

  public final EntityDeletionOrUpdateAdapter<CounterHistory> __updateAdapterOfCounterHistory;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  /**
   * Shared statement behind deleteAll, acquired and released around each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CounterHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCounterHistory = new EntityInsertionAdapter<CounterHistory>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns take twelve parameters. nullif(?, 0) stores an id of 0 as NULL, and OR
        // ABORT makes a conflicting row raise an error instead of being replaced.
        return "INSERT OR ABORT INTO `counter_history_info` (`_id`,`type`,`name`,`color`,`incrementValue`,`fromCounterValue`,`toCounterValue`,`favorite`,`sort`,`create_at`,`update_at`,`etc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CounterHistory entity) {
        // Positions run 1 _id, 2 type, 3 name, 4 color, 5 incrementValue, 6 fromCounterValue, 7
        // toCounterValue, 8 favorite, 9 sort, 10 create_at, 11 update_at, 12 etc. Nullable strings
        // bind NULL instead of calling bindString with null.
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getColor());
        statement.bindLong(5, entity.getIncrementValue());
        statement.bindLong(6, entity.getFromCounterValue());
        statement.bindLong(7, entity.getToCounterValue());
        statement.bindLong(8, entity.getFavorite());
        statement.bindLong(9, entity.getSort());
        final Long _tmp;
        // A null result from toTimestamp is stored as NULL in create_at; update_at below is
        // handled the same way.
        _tmp = getConverter().toTimestamp(entity.getCreateAt());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = getConverter().toTimestamp(entity.getUpdateAt());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        if (entity.getEtc() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEtc());
        }
      }
    };
    this.__deletionAdapterOfCounterHistory = new EntityDeletionOrUpdateAdapter<CounterHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `counter_history_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CounterHistory entity) {
        // Only _id is bound, so deleting a record with id 7 removes row 7 whatever its other
        // fields hold, and an id with no row changes nothing.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCounterHistory = new EntityDeletionOrUpdateAdapter<CounterHistory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `counter_history_info` SET `_id` = ?,`type` = ?,`name` = ?,`color` = ?,`incrementValue` = ?,`fromCounterValue` = ?,`toCounterValue` = ?,`favorite` = ?,`sort` = ?,`create_at` = ?,`update_at` = ?,`etc` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CounterHistory entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getColor());
        statement.bindLong(5, entity.getIncrementValue());
        statement.bindLong(6, entity.getFromCounterValue());
        statement.bindLong(7, entity.getToCounterValue());
        statement.bindLong(8, entity.getFavorite());
        statement.bindLong(9, entity.getSort());
        final Long _tmp;
        _tmp = getConverter().toTimestamp(entity.getCreateAt());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = getConverter().toTimestamp(entity.getUpdateAt());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        if (entity.getEtc() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEtc());
        }
        statement.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update counter_history_info set favorite = ? where _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM counter_history_info";
        return _query;
      }
    };
  }

  /** Type converter classes this DAO requires; none. */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Long insert(final CounterHistory counterHistory) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back.
      final Long _result = this.__insertionAdapterOfCounterHistory.insertAndReturnId(counterHistory);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final CounterHistory counterHistory) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Deleting a record that has no matching row is not an error; the affected count is dropped.
      this.__deletionAdapterOfCounterHistory.handle(counterHistory);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so the
    // pooled statement is returned even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    try {
      this.__db.beginTransaction();
      try {
        // Removes every history row; on an empty table it simply affects nothing.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CounterHistory> getHistoryList(final int order) {
    // Rows sort by favorite and sort descending, then by whichever CASE key matches order: 0 gives
    // create_at newest first, 1 create_at oldest first, 2 update_at newest first and 3 update_at
    // oldest first. Keys that do not match are NULL for all rows and reorder nothing. SQLite sorts
    // NULL before other values when ascending, so with order 1, rows lacking create_at come first.
    final String _sql = "select * from counter_history_info order by favorite desc, sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc";
    // The one order value fills all four ? markers.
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
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Indexes are resolved once by column name; a column missing from the result throws before
      // the loop starts.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIncrementValue = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementValue");
      final int _cursorIndexOfFromCounterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCounterValue");
      final int _cursorIndexOfToCounterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "toCounterValue");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      // Presized to the row count; no rows give an empty list.
      final List<CounterHistory> _result = new ArrayList<CounterHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CounterHistory _item;
        _item = new CounterHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpType;
        // type, name and etc may be NULL and come back as null strings, while the numeric columns
        // are read directly.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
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
        final int _tmpIncrementValue;
        _tmpIncrementValue = _cursor.getInt(_cursorIndexOfIncrementValue);
        _item.setIncrementValue(_tmpIncrementValue);
        final int _tmpFromCounterValue;
        _tmpFromCounterValue = _cursor.getInt(_cursorIndexOfFromCounterValue);
        _item.setFromCounterValue(_tmpFromCounterValue);
        final int _tmpToCounterValue;
        _tmpToCounterValue = _cursor.getInt(_cursorIndexOfToCounterValue);
        _item.setToCounterValue(_tmpToCounterValue);
        final long _tmpFavorite;
        _tmpFavorite = _cursor.getLong(_cursorIndexOfFavorite);
        _item.setFavorite(_tmpFavorite);
        final long _tmpSort;
        _tmpSort = _cursor.getLong(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final Long _tmpCreateAt;
        // NULL timestamps reach the converter as null Longs.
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
      // The cursor and the pooled query are released even if a row fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Hands the bind and read code the single converter field.
   */
  private DateConverter getConverter() {
    return __dateConverter;
  }
}
