/*
 * Runs when the rationale is accepted. It asks the activity's helper for Bluetooth access, with
 * pendingAction as the granted action and DeferredTaskRunnable kind 8 as the denied one.
 */
package app.tasks;

import app.click.DeferredTaskRunnable;

import idu.com.radio.radyoturk.PreferencesActivity;

/**
 * Positive button of the Bluetooth rationale dialog (kind 4, the only kind): asks for the
 * permission and runs pendingAction once it is granted; a refusal resets the Bluetooth settings.
 */
public final class PendingActionRunnable implements Runnable {
    public final PreferencesActivity activity;
    public final Runnable pendingAction;

    /**
     * The kind is not kept. The two objects are cast, so they must be a PreferencesActivity and a
     * Runnable.
     */
    public PendingActionRunnable(Object activity, int kind, Object pendingAction) {
        this.activity = (PreferencesActivity) activity;
        this.pendingAction = (Runnable) pendingAction;
    }

    @Override
    public final void run() {
        activity.getPermissionHelper().requestPermission(pendingAction, new DeferredTaskRunnable(8, activity));
    }
}
