/*
 * update and restore are used as a pair around running code: update calls updateThreadContext on
 * each chosen element and returns (element, old value) pairs, and restore hands each old value
 * back. EMPTY is compared by identity to mean that nothing was set.
 */
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Sets, and puts back, the thread-local values that the [ThreadContextElement]s of a coroutine
 * context carry. (The app's own form of the coroutine library's internal ThreadContext.)
 */
object ThreadContexts {
    /** What [update] returns when there is nothing to put back. */
    @JvmField
    val EMPTY = Any()

    /**
     * Sets the value of [state] when it is one element, else of every element of [context];
     * returns the old values to pass to [restore].
     */
    fun update(context: CoroutineContext, state: Any?): Any? {
        // A state that is not itself an element, null included, is ignored, and every element of
        // context is collected instead.
        val elements = if (state is ThreadContextElement<*>) {
            listOf(state)
        } else {
            context.fold(ArrayList<ThreadContextElement<*>>()) { list, element ->
                if (element is ThreadContextElement<*>) list.add(element)
                list
            }
        }
        if (elements.isEmpty()) return EMPTY
        @Suppress("UNCHECKED_CAST")
        return elements.map { it as ThreadContextElement<Any?> }.map { it to it.updateThreadContext(context) }
    }

    /** Puts back the values that [update] returned, last set first. */
    fun restore(context: CoroutineContext, oldValue: Any?) {
        if (oldValue === EMPTY) return
        @Suppress("UNCHECKED_CAST")
        for ((element, old) in (oldValue as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) {
            element.restoreThreadContext(context, old)
        }
    }
}
