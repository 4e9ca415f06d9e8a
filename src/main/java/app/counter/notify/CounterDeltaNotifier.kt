/*
 * Builds the history row from the counter's value after the change: with counterValue 10 and delta
 * 3, it records a change from 7 to 10.
 */
package app.counter.notify

import android.content.Context
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import entity.Counter
import entity.CounterHistory

/**
 * Records a change of a counter as one history row: its type ("+", "-", "=", "RESET ", "DELETE"),
 * the counter's name and colour, the change, and the values before (value - delta) and after.
 */
object CounterDeltaNotifier {
    @JvmStatic
    fun notify(context: Context, type: String, delta: Int, counter: Counter?) {
        // A null counter records nothing.
        val item = counter ?: return
        val history = CounterHistory(
            type = type,
            name = item.name,
            color = item.color,
            incrementValue = delta,
            fromCounterValue = item.counterValue - delta,
            toCounterValue = item.counterValue
        )
        // A null database or DAO skips the insert without error.
        DatabaseManager.getDatabase(context)?.getCounterHistoryDao()?.insert(history)
    }
}
