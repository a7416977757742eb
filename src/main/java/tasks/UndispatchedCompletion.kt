/*
 * Base for a coroutine completion that keeps saved thread state per thread until
 * clearThreadContext reports it and drops it.
 */
package tasks

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * The completion of a coroutine resumed outside its dispatcher: it keeps the thread state saved
 * for it until the state is put back. (The app's own form of the coroutine library's internal
 * UndispatchedCoroutine.)
 */
abstract class UndispatchedCompletion : CoroutineStackFrame {
    /**
     * A ThreadLocal, so state saved on one thread is invisible to other threads, and each instance
     * has its own slot.
     */
    private val threadStateToRecover = ThreadLocal<Pair<CoroutineContext, Any?>>()

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadStateToRecover.set(context to oldValue)
    }

    /** Drops the saved state; true when one was saved, so that the caller puts it back now. */
    fun clearThreadContext(): Boolean {
        // Returns false when nothing was saved, for example on a second call.
        if (threadStateToRecover.get() == null) return false
        threadStateToRecover.remove()
        return true
    }
}
