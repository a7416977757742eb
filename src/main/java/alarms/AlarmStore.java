/*
 * Holds the activity only weakly, so a prompt requested after the activity is gone does nothing.
 * request checks the API level, the activity and AlarmManager.canScheduleExactAlarms before it
 * shows a themed dialog. The dialog's positive button opens the system's exact-alarm page for this
 * app through openSettings.
 */
package alarms;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import app.util2.SettingsStore;

import java.lang.ref.WeakReference;

import idu.com.radio.radyoturk.R;

/**
 * Asks for the exact-alarm permission (Android 12 and later), which scheduling an alarm needs.
 */
public class AlarmStore {

    /**
     * Weak, so a long-lived AlarmStore doesn't keep a destroyed activity in memory. Each use reads
     * it again and checks for null.
     */
    public final WeakReference<Activity> activityRef;

    public AlarmStore(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Does nothing while exact alarms may be scheduled. Otherwise explains why in a dialog whose
     * positive button opens the system page for the permission; only a cancelable dialog closes
     * on back or outside taps.
     */
    public void request(boolean cancelable) {
        Activity activity = activityRef.get();
        // canScheduleExactAlarms exists from API 31 on; older versions need no prompt.
        if (Build.VERSION.SDK_INT < 31 || activity == null || activity.isFinishing()) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // A missing AlarmManager is treated as nothing to ask.
        if (alarmManager == null || alarmManager.canScheduleExactAlarms()) {
            return;
        }
        new AlertDialog.Builder(activity, SettingsStore.getThemeResId(activity))
                .setTitle(R.string.alarm_exact_permission_title)
                .setMessage(R.string.alarm_exact_permission_message)
                .setPositiveButton(R.string.alarm_open_settings, (dialog, which) -> {
                    // The dialog is closed before the app leaves for the settings page.
                    dialog.dismiss();
                    // Uses the activity captured when the dialog was built rather than reading
                    // activityRef again.
                    openSettings(activity);
                })
                .setNegativeButton(R.string.alarm_dialog_cancel, (dialog, which) -> dialog.dismiss())
                .setCancelable(cancelable)
                .show();
    }

    /** request under the name the alarm list's error observer uses. */
    public void launch(boolean cancelable) {
        request(cancelable);
    }

    private static void openSettings(Activity activity) {
        // The action is the system's request-schedule-exact-alarm settings action. The package:
        // uri opens that page for this app only, not for the list of all apps.
        activity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                Uri.parse("package:" + activity.getPackageName())));
    }
}
