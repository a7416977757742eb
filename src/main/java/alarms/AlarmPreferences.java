package alarms;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import app.util2.SettingsStore;

import idu.com.radio.radyoturk.R;

/**
 * Asks for the full-screen-intent permission (Android 14 and later), which a ringing alarm needs
 * to open its screen over the lock screen.
 */
public class AlarmPreferences {

    public final Activity activity;

    public AlarmPreferences(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing while full-screen intents are allowed. Otherwise opens the system page for the
     * permission: at once when direct is true, else from a dialog that explains why.
     */
    public void request(boolean direct) {
        if (Build.VERSION.SDK_INT < 34 || activity.isFinishing()) {
            return;
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || manager.canUseFullScreenIntent()) {
            return;
        }
        if (direct) {
            openSettings();
            return;
        }
        new AlertDialog.Builder(activity, SettingsStore.getThemeResId(activity))
                .setTitle(R.string.alarm_full_screen_permission_title)
                .setMessage(R.string.alarm_full_screen_permission_message)
                .setPositiveButton(R.string.alarm_open_settings, (dialog, which) -> {
                    dialog.dismiss();
                    openSettings();
                })
                .setNegativeButton(2131951852, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void openSettings() {
        activity.startActivity(new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT",
                Uri.parse("package:" + activity.getPackageName())));
    }
}
