/*
 * Placed in androidx.lifecycle so it can call ProcessLifecycleOwner's package-private methods.
 * They always run in this order: pause first, then stop.
 */
package androidx.lifecycle;

/**
 * Reaches ProcessLifecycleOwner's package-private dispatch steps from the app's delayed-pause
 * runnable: pause once no activity is resumed, then stop once none is started.
 */
public final class ProcessLifecycleDispatch {
    public static void dispatchPauseAndStop(ProcessLifecycleOwner owner) {
        owner.dispatchPauseIfNeeded();
        owner.dispatchStopIfNeeded();
    }
}
