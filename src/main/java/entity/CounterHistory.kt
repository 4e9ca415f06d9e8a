package entity

import java.util.Date

/**
 * One change of a counter, a row of counter_history_info (fields as CounterHistoryDaoImpl binds them).
 * type is "+", "-", "=", "RESET " or "DELETE"; incrementValue is the signed change.
 */
class CounterHistory(
    var id: Long = 0,
    var type: String? = null,
    var name: String? = null,
    var color: Int = 0,
    var incrementValue: Int = 0,
    var fromCounterValue: Int = 0,
    var toCounterValue: Int = 0,
    var favorite: Long = 0,
    var sort: Long = 0,
    var createAt: Date? = Date(),
    var updateAt: Date? = Date(),
    var etc: String? = null
)
