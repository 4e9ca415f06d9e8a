@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * A [Flow] that hands collection to [doCollect] through a wrapping collector,
 * which is released once collection ends.
 */
abstract class ScopedCollector<T> : Flow<T> {

    final override suspend fun collect(collector: FlowCollector<T>) {
        // Wraps the collector together with the current coroutine context.
        val scopedCollector = SafeCollector(collector, coroutineContext)
        try {
            doCollect(scopedCollector)
        } finally {
            // Released in finally so it also runs when collection fails or is cancelled.
            scopedCollector.releaseIntercepted()
        }
    }

    abstract suspend fun doCollect(collector: FlowCollector<T>)
}
