/*
 * Asks the SQLite engine behind the given Room database for its current local date and time and
 * returns it as text, or null if the query yields nothing.
 */
package app.counter.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

/**
 * 로컬 DB 시간 확인
 */
public final class TimeDaoImpl implements TimeDao {
    public final RoomDatabase __db;

    public TimeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** Type converter classes this DAO requires; none. */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public String getCurrentDateTime() {
        // SQLite's datetime with 'localtime' returns text shaped like YYYY-MM-DD HH:MM:SS in the
        // local time zone.
        final String _sql = "select datetime('now','localtime')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final String _result;
            // Null is returned both when no row comes back and when the single column is NULL.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
