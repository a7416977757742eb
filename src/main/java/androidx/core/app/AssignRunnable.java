package androidx.core.app;


/**
 * Sets the holder's field to the given value when the posted runnable runs.
 */
public final class AssignRunnable implements Runnable {
    public final ActivityRecreator.LifecycleCheckCallbacks holder;
    public final Object value;

    public AssignRunnable(ActivityRecreator.LifecycleCheckCallbacks holder, Object value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void run() {
        this.holder.currentlyRecreatingToken = this.value;
    }
}
