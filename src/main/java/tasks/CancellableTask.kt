/*
 * Base class with one volatile state slot and a shared AtomicReferenceFieldUpdater for atomic
 * updates of it; the two helpers read a state as a failure or as a value.
 */
package tasks

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A task whose outcome is kept in [state]: a [Throwable] when it failed, otherwise its value.
 * (The app's own form of the coroutine library's internal DispatchedTask.)
 */
open class CancellableTask<T> {
    @Volatile
    @JvmField
    var state: Any? = null

    fun exceptionalResult(state: Any?): Throwable? = state as? Throwable

    @Suppress("UNCHECKED_CAST")
    fun successfulResult(state: Any?): T = state as T

    companion object {
        @JvmField
        val STATE: AtomicReferenceFieldUpdater<CancellableTask<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(CancellableTask::class.java, Any::class.java, "state")
    }
}
