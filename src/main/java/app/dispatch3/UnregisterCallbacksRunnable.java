package app.dispatch3;

import android.app.Application;

import F.f_2;

/**
 * Removes the given lifecycle callbacks from the application when run, typically as a posted
 * runnable.
 */
public final class UnregisterCallbacksRunnable implements Runnable {
    public final Application application;
    public final f_2.a_2 callbackHolder;

    public UnregisterCallbacksRunnable(Application application, f_2.a_2 callbackHolder) {
        this.application = application;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbackHolder);
    }
}
