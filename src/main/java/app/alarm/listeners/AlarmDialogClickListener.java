/*
 * Handles dialog button clicks in two ways, chosen by kind. For kind 0 it copies the fragment's
 * volume field into snoozeDuration of the alarm in the weakly held edit view model, notifies only
 * when the value actually changes, and always dismisses. Any other kind treats target as an
 * Activity and data as an optional Runnable. The positive button opens the platform's app-details
 * settings screen for this package. The negative button dismisses and then runs the Runnable.
 */
package app.alarm.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.data.Alarm;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;

import java.lang.ref.WeakReference;

public final class AlarmDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public AlarmDialogClickListener(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                AlarmDetailFragment alarmDetailFragment = (AlarmDetailFragment) target;
                alarmDetailFragment.getClass();
                // The view model is held only weakly, so it may already be collected; in that case
                // the click just dismisses.
                if (((WeakReference) data).get() != null) {
                    AlarmEditViewModel alarmEditViewModel = (AlarmEditViewModel) ((WeakReference) data).get();
                    int volume = alarmDetailFragment.volume;
                    // Skips the write and the notification when no alarm is loaded or the value
                    // already matches, e.g. volume 5 against a snoozeDuration of 5.
                    if (alarmEditViewModel.alarmLive.getValue() != null && ((Alarm) alarmEditViewModel.alarmLive.getValue()).snoozeDuration != volume) {
                        ((Alarm) alarmEditViewModel.alarmLive.getValue()).snoozeDuration = volume;
                        alarmEditViewModel.notifyChanged();
                    }
                }
                dialogInterface.dismiss();
                return;
            default:
                // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; any other value
                // returns without dismissing.
                if (which != -2) {
                    if (which == -1) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        Activity activity = (Activity) target;
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // A "package" URI built from this app's own package name tells the
                        // settings screen which app's details page to open.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        return;
                    }
                    return;
                }
                dialogInterface.dismiss();
                // data may be null for this kind, and then the negative button only dismisses.
                Runnable runnable = (Runnable) data;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
