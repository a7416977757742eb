package androidx.core.app;

import android.app.Application;


/**
 * Removes the given lifecycle callbacks from the application when run, typically as a posted
 * runnable.
 */
public final class UnregisterCallbacksRunnable implements Runnable {
    public final Application application;
    public final ActivityRecreator.LifecycleCheckCallbacks callbackHolder;

    public UnregisterCallbacksRunnable(Application application, ActivityRecreator.LifecycleCheckCallbacks callbackHolder) {
        this.application = application;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbackHolder);
    }
}
