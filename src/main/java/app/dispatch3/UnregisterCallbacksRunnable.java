/*
 * Deferred cleanup: running it removes the captured lifecycle callbacks from the captured
 * application, so the removal can be queued and executed later rather than inline.
 */
package app.dispatch3;

import android.app.Application;



public final class UnregisterCallbacksRunnable implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbackHolder;

    public UnregisterCallbacksRunnable(Application application, Application.ActivityLifecycleCallbacks callbackHolder) {
        this.application = application;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbackHolder);
    }
}
