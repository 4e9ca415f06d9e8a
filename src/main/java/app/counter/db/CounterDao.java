package app.counter.db;

import entity.Counter;

import java.util.List;

/**
 * 카운터 항목에 대한 Dao
 */
public interface CounterDao {
    Long insert(Counter counter);

    /**
     * 리턴 값 없이 업데이트 한다.
     * @param counter : 오브젝트
     */
    void update(Counter counter);

    void updateAll(List<Counter> list);

    void updateFavorite(Long id, long favorite);

    void delete(Counter counter);

    void deleteAll();

    /**
     * 카운트 리스트를 전달한다.
     * @param order : 0(내림차순:날짜), 1(오름차순:날짜), 2(내림차순:변경날짜), 3(오름차순:변경날짜)
     * @return : 카운트 리스트
     */
    List<Counter> getCounterList(int order);

    /**
     * Fills in the default order for callers that leave it out.
     */
    abstract class DefaultImpls {
        // Bit 0 of mask set means the caller left order out; it then defaults to 1.
        public static List<Counter> getCounterList(final CounterDao dao, int order, final int mask, final Object o) {
            // A non-null trailing argument is always rejected, even if order was given.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCounterListInfo");
            } else {
                if ((mask & 1) != 0) order = 1;
            }
            // Any order value, including one outside 0 to 3, is passed through unchecked.
            return dao.getCounterList(order);
        }
    }
}
