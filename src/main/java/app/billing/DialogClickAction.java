/*
 * Sends a dialog button click to one of three actions chosen by kind, with target cast to the type
 * that action needs.
 */
package app.billing;

import alarms.AlarmStore;
import app.click.DeferredTaskRunnable;
import app.playback.AlarmRepository;

import executor.BackgroundExecutor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import idu.com.radio.radyoturk.AdHelper.BillingActivity;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.SplashActivity;

import java.lang.ref.Reference;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickAction(int kind, Object param) {
        this.kind = kind;
        this.target = param;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Object param = this.target;
        switch (this.kind) {
            // Kind 0: target is an UpgradePrompt. Opens BillingActivity from its context, then
            // closes the dialog.
            case 0:
                Context context = ((PreferencesActivity.UpgradePrompt) param).context;
                context.startActivity(new Intent(context, (Class<?>) BillingActivity.class));
                dialog.dismiss();
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) param;
                // Kind 1: -2 finishes the splash screen, -1 asks its view model to retry, and any
                // other button value does nothing. This branch does not dismiss the dialog.
                if (which == -2) {
                    splashActivity.finish();
                    return;
                } else if (which == -1) {
                    splashActivity.viewModel.retry();
                    return;
                } else {
                    splashActivity.getClass();
                    return;
                }
            default:
                // Other kinds: target is an AlarmStore whose activity may already have been
                // collected. If the activity is still reachable, an AlarmRepository built on its
                // Application gets task 11 on the background executor. The dialog is dismissed
                // either way.
                Reference activityRef = ((AlarmStore) param).activityRef;
                if (activityRef.get() != null) {
                    Application application = ((Activity) activityRef.get()).getApplication();
                    AlarmRepository alarmRepository = new AlarmRepository(application);
                    BackgroundExecutor.execute(new DeferredTaskRunnable(11, alarmRepository));
                }
                dialog.dismiss();
                return;
        }
    }
}
