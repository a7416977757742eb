/*
 * A static-only forwarder: alarm-package callers reach AppHelpers.showReminderDate through it,
 * passing the showing activity and the saved alarm.
 */
package alarm;

import androidx.fragment.app.FragmentActivity;

import app.alarm.AppHelpers;
import app.data.Alarm;

/**
 * Shows when a saved alarm will ring next, as the alarm screens do after a save or a toggle.
 */
public final class ReminderHelper {

    /**
     * Private, so the class cannot be created from outside.
     */
    private ReminderHelper() {
    }

    /** The message itself is built by AppHelpers.showReminderDate, shared with the alarm editor. */
    public static void showReminderDate(FragmentActivity activity, Alarm alarm) {
        AppHelpers.showReminderDate(activity, alarm);
    }
}
