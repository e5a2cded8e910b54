package app.flow2

import flowinternal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * Stores the emitted value in [holder] and aborts the collection by throwing
 * [AbortFlowException] owned by this collector. Both modes behave the same.
 */
class ValueSink<T>(
    val holder: Ref.ObjectRef<Any?>,
    val mode: Int,
) : Collector<T> {
    override suspend fun emit(value: T) {
        when (mode) {
            0 -> {
                // The value is stored before throwing, so the catcher can read it from holder once
                // the abort is caught.
                holder.element = value
                // The exception carries this sink, so its own abort can be told apart from others.
                throw AbortFlowException(this)
            }
            else -> {
                holder.element = value
                throw AbortFlowException(this)
            }
        }
    }
}
