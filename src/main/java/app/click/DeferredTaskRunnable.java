/*
 * Runnable whose kind chooses between resetting the Bluetooth automation settings and rescheduling
 * every alarm, with its target cast to the type that kind needs.
 */
package app.click;

import app.playback.AlarmRepository;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

/**
 * Kind 8: the Bluetooth permission was refused on the settings screen, so the Bluetooth automation
 * settings are reset. Kind 11: schedules all alarms again.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    /**
     * A PreferencesActivity for kind 8 and an AlarmRepository for any other kind.
     */
    public final Object target;

    public DeferredTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                // The preferences manager is reached with the application context, not with the
                // activity.
                PreferencesManager.getInstance(((PreferencesActivity) target).getApplicationContext()).resetBluetoothAutomation();
                return;
            // Every kind other than 8 lands here, not only 11.
            default:
                ((AlarmRepository) target).rescheduleAllAlarms();
        }
    }
}
