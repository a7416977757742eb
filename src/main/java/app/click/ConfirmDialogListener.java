/*
 * Handles a dialog button press by kind and casts the untyped target to the class each kind
 * expects. Kind 0 sends the main screen to the back and, when a view model exists, posts a close
 * event on the default EventBus and ends the process. Kind 1 records general data-usage consent
 * and finishes with an OK result, kind 2 finishes the alarm screen held by a bridge, and any other
 * kind opens the system full-screen-intent settings for this package.
 */
package app.click;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.alarm.listeners.FullScreenIntentHolder;
import app.consent.DataUsageConsentActivity;
import idu.com.radio.radyoturk.alarm.AlarmActivity;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;

import java.lang.ref.Reference;

import org.greenrobot.eventbus.EventBus;

/**
 * A unified click listener that dispatches to different target classes
 * based on the kind identifier.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public ConfirmDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int stateFlag = MainActivity.stateFlag;
                MainActivityDrawerNavigation mainActivityDrawerNavigation = (MainActivityDrawerNavigation) target;
                mainActivityDrawerNavigation.getClass();
                dialog.dismiss();
                // Moving the task back happens on every press, so without a view model the screen
                // still leaves while the process keeps running.
                mainActivityDrawerNavigation.moveTaskToBack(true);
                if (mainActivityDrawerNavigation.mainViewModel != null) {
                    boolean isRunning = RadioPlayerService.serviceRunning;
                    EventBus.getDefault().post(new RadioPlayerService.ClosePlayerEvent());
                    // Ends the whole process with status 0 as soon as the post call returns.
                    System.exit(0);
                    return;
                }
                return;
            case 1:
                int defaultFlag = DataUsageConsentActivity.DEFAULT_FLAG;
                DataUsageConsentActivity dataUsageConsentActivity = (DataUsageConsentActivity) target;
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so the flag is readable before finish() runs.
                dataUsageConsentActivity.getSettings().getPreferences().edit().putBoolean("DATA_USAGE_GENERAL_CONSENT_GIVEN", true).apply();
                dialog.dismiss();
                // -1 is Activity.RESULT_OK, which the launching screen receives as the result.
                dataUsageConsentActivity.setResult(-1);
                dataUsageConsentActivity.finish();
                return;
            case 2:
                ServiceBridge serviceBridge = (ServiceBridge) target;
                // A null bridge skips the finish, but the dialog is still dismissed.
                if (serviceBridge != null) {
                    ((AlarmActivity) serviceBridge.host).finish();
                }
                dialog.dismiss();
                return;
            default:
                Reference reference = ((FullScreenIntentHolder) target).activityRef;
                // The activity is held weakly. If it has already been collected, nothing happens
                // and the dialog stays open.
                if (reference.get() != null) {
                    if (reference.get() != null) {
                        ((Activity) reference.get()).startActivity(new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", Uri.parse("package:" + ((Activity) reference.get()).getPackageName())));
                    }
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
