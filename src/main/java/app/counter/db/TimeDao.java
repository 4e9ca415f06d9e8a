package app.counter.db;

/**
 * 로컬 DB 시간 확인
 */
public interface TimeDao {
    /**
     * Returns the database's local date-time as text, or null.
     */
    String getCurrentDateTime();
}
