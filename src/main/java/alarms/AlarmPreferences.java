/*
 * activityRef comes from FullScreenIntentHolder. request checks the OS version, the activity and
 * NotificationManager.canUseFullScreenIntent, and shows a themed dialog only when all of them say
 * the permission is missing. The positive button's work is done by a ConfirmDialogListener given
 * this holder; the negative button only closes the dialog.
 */
package alarms;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import app.alarm.listeners.FullScreenIntentHolder;
import app.click.ConfirmDialogListener;
import app.util2.SettingsStore;

import idu.com.radio.radyoturk.R;

/**
 * Asks for the full-screen-intent permission (Android 14 and later), which a ringing alarm needs
 * to open its screen over the lock screen.
 */
public class AlarmPreferences extends FullScreenIntentHolder {

    public AlarmPreferences(Activity activity) {
        super(activity);
    }

    /**
     * Does nothing while full-screen intents are allowed. Otherwise explains why in a dialog whose
     * positive button opens the system page for the permission; only a cancelable dialog closes
     * on back or outside taps.
     */
    public void request(boolean cancelable) {
        Activity activity = activityRef.get();
        // canUseFullScreenIntent exists from API 34 on. On older versions, and when the activity
        // is gone or finishing, no dialog is shown.
        if (Build.VERSION.SDK_INT < 34 || activity == null || activity.isFinishing()) {
            return;
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager is treated as nothing to ask.
        if (manager == null || manager.canUseFullScreenIntent()) {
            return;
        }
        // The dialog takes its theme from SettingsStore, so it matches the app's current theme.
        new AlertDialog.Builder(activity, SettingsStore.getThemeResId(activity))
                .setTitle(R.string.alarm_full_screen_permission_title)
                .setMessage(R.string.alarm_full_screen_permission_message)
                .setPositiveButton(R.string.alarm_open_settings, new ConfirmDialogListener(3, this))
                .setNegativeButton(R.string.alarm_dialog_cancel, (dialog, which) -> dialog.dismiss())
                .setCancelable(cancelable)
                .show();
    }

    /** request under the name the alarm list's error observer uses. */
    public void launch(boolean cancelable) {
        request(cancelable);
    }
}
