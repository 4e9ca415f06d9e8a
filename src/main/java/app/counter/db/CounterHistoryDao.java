/*
 * Declares counter history storage: insert returning an id, single delete, delete-all and ordered
 * listing.
 */
package app.counter.db;

import entity.CounterHistory;

import java.util.List;

/**
 * 히스토리 항목에 대한 Dao
 */
public interface CounterHistoryDao {
    Long insert(CounterHistory counterHistory);

    void delete(CounterHistory counterHistory);

    void deleteAll();

    List<CounterHistory> getHistoryList(int order);
}
