package dispatch

import kotlin.coroutines.Continuation

/**
 * A continuation that resumes [delegate], with the thread state to set while it runs.
 * (The app's own form of the coroutine library's internal DispatchedContinuation.)
 */
class DispatchingContinuation<T>(
    @JvmField val delegate: Continuation<T>,
    @JvmField val threadState: Any?
) : Continuation<T> by delegate
