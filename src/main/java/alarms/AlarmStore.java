package alarms;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import app.util2.SettingsStore;

import idu.com.radio.radyoturk.R;

/**
 * Asks for the exact-alarm permission (Android 12 and later), which scheduling an alarm needs.
 */
public class AlarmStore {

    public final Activity activity;

    public AlarmStore(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing while exact alarms may be scheduled. Otherwise opens the system page for the
     * permission: at once when direct is true, else from a dialog that explains why.
     */
    public void request(boolean direct) {
        if (Build.VERSION.SDK_INT < 31 || activity.isFinishing()) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null || alarmManager.canScheduleExactAlarms()) {
            return;
        }
        if (direct) {
            openSettings();
            return;
        }
        new AlertDialog.Builder(activity, SettingsStore.getThemeResId(activity))
                .setTitle(R.string.alarm_exact_permission_title)
                .setMessage(R.string.alarm_exact_permission_message)
                .setPositiveButton(R.string.alarm_open_settings, (dialog, which) -> {
                    dialog.dismiss();
                    openSettings();
                })
                .setNegativeButton(2131951852, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void openSettings() {
        activity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                Uri.parse("package:" + activity.getPackageName())));
    }
}
