/*
 * Keeps an activity reachable without keeping it alive.
 */
package app.alarm.listeners;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity that asks for the full-screen-intent permission, weakly, for the dialog
 * button that opens the system page for it (ConfirmDialogListener's default kind).
 */
public class FullScreenIntentHolder {

    /**
     * get() gives null once the activity has been collected, so every reader must check it before
     * use.
     */
    public final WeakReference<Activity> activityRef;

    public FullScreenIntentHolder(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
