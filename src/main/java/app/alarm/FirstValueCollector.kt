/*
 * Takes the first value a flow emits and stops the collection by throwing AbortFlowException from
 * emit. owner lets code that catches the exception tell this collector's abort apart from another
 * collector's.
 */
package app.alarm

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Ends a flow's collection early; [owner] is the collector that ended it. */
class AbortFlowException(@JvmField val owner: FlowCollector<*>) :
    CancellationException("Flow was aborted, no more elements needed")

/** Keeps the first value of a flow in [result], then ends the collection. */
class FirstValueCollector(private val result: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value is stored before the throw, so it is still there after the collection is
        // cancelled.
        result.element = value
        throw AbortFlowException(this)
    }

    companion object {
        /** Stands in [result] until a value arrives. */
        @JvmField
        val NO_VALUE = Any()
    }
}
