/*
 * Forwards each value to the wrapped collector; if that emit throws, it records the exception in
 * the shared Ref before rethrowing, which lets collectCatching tell downstream failures from
 * upstream ones.
 */
package flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class SafeCollector<T>(private val collector: FlowCollector<T>, private val ref: Ref.ObjectRef<Throwable>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (e: Throwable) {
            ref.element = e
            throw e
        }
    }
}
