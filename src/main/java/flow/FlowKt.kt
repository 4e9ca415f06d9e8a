/*
 * Provides catch-style handling for flows: catchFlow builds a CatchingFlow, and collecting it runs
 * collectCatching to separate upstream failures from those raised downstream or by cancellation.
 */
package flow

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> catchFlow(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = CatchingFlow(flow, action)

/**
 * Returns the upstream failure, or null when collection completes;
 * failures thrown by the downstream collector or by cancellation are rethrown.
 */
suspend fun <T> collectCatching(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
    val throwable = Ref.ObjectRef<Throwable>()
    var thrownException: Throwable? = null
    try {
        // Any exception thrown by the downstream emit is stored in throwable, so an upstream
        // failure leaves it null.
        flow.collect(collector = SafeCollector(collector, throwable))
    } catch (e: Throwable) {
        thrownException = e
    }

    if (thrownException == null) return null

    if (isSameFailure(thrownException, throwable.element)) throw thrownException

    // A failure that is the current job's own cancellation exception is rethrown rather than
    // handled.
    if (isCancelledJob(thrownException, coroutineContext)) throw thrownException

    if (throwable.element == null) return thrownException

    // When a downstream failure coexists with a different thrown exception, a cancellation is
    // suppressed into the downstream failure, which is thrown; any other exception is thrown with
    // the downstream failure suppressed into it.
    if (thrownException is CancellationException) {
        throwable.element!!.addSuppressed(thrownException)
        throw throwable.element!!
    }

    thrownException.addSuppressed(throwable.element!!)
    throw thrownException
}

fun isSameFailure(e: Throwable, thrownException: Throwable?): Boolean = thrownException == e

@OptIn(InternalCoroutinesApi::class)
fun isCancelledJob(e: Throwable, context: CoroutineContext): Boolean {
    val job = context[Job] ?: return false
    // True only when the context has a Job, that Job is cancelled, and its cancellation exception
    // equals e.
    if (!job.isCancelled || !isSameFailure(e, job.getCancellationException())) return false
    return true
}
