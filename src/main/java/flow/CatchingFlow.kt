/*
 * Wraps a flow so that an upstream failure returned by collectCatching goes to action, which runs
 * on the same collector and may emit fallback values.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow<T>(
    private val flow: Flow<T>,
    private val action: suspend FlowCollector<T>.(Throwable) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val exception = collectCatching(flow, collector)
        if (exception != null) {
            collector.action(exception)
        }
    }
}
