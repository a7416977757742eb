/*
 * Walks a continuation's caller frames to find the first UndispatchedCompletion and hands it the
 * thread state to restore.
 */
package tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Hands a thread state over to an undispatched completion. (The app's own form of the coroutine
 * library's internal updateUndispatchedCompletion.)
 */
object ContextUpdates {
    /**
     * Finds the [UndispatchedCompletion] waiting above [delegate] and leaves [oldValue] with it,
     * so that it puts the thread state of [context] back itself when it completes; null when
     * there is none and the caller puts the state back.
     */
    fun updateUndispatched(delegate: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedCompletion? {
        // A delegate that is not a CoroutineStackFrame ends the search at once with null.
        var frame = delegate as? CoroutineStackFrame
        while (frame != null) {
            if (frame is UndispatchedCompletion) {
                // The nearest completion wins; frames above it are not visited.
                frame.saveThreadContext(context, oldValue)
                return frame
            }
            frame = frame.callerFrame
        }
        return null
    }
}
