/*
 * Checks catchFlow and ScopedCollector. catchFlow wraps an upstream flow and passes the upstream's
 * failure to an action, which may emit replacement values. Failures thrown by the downstream
 * collector pass through unchanged. ScopedCollector hands its collection to doCollect.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CatchFlowTest {
    @Test
    fun upstreamFailureGoesToTheAction() = runBlocking {
        val upstream = flow {
            emit(1)
            throw IllegalStateException("upstream")
        }
        // The 1 is emitted before the throw, so the action's -1 follows it.
        val values = catchFlow(upstream) { emit(-1) }.toList()
        assertEquals(listOf(1, -1), values)
    }

    @Test
    fun downstreamFailureIsRethrown() = runBlocking {
        val downstream = IllegalArgumentException("downstream")
        var caught: Throwable? = null
        val error = runCatching {
            // The collector's own throw must not reach the action, so caught stays null.
            catchFlow<Int>(flow { emit(1) }) { caught = it }.collect { throw downstream }
        }.exceptionOrNull()
        assertSame(downstream, error)
        assertEquals(null, caught)
    }

    @Test
    fun scopedCollectorHandsCollectionToDoCollect() = runBlocking {
        val scoped = object : ScopedCollector<String>() {
            override suspend fun doCollect(collector: FlowCollector<String>) {
                collector.emit("a")
                collector.emit("b")
            }
        }
        assertEquals(listOf("a", "b"), scoped.toList())
    }
}
