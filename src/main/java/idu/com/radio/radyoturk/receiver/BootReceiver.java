/*
 * Starts deferred startup work on a background executor when a boot or time broadcast arrives, and
 * reports any failure to start it instead of crashing the receiver.
 */
package idu.com.radio.radyoturk.receiver;

import app.ads.ErrorReporter;

import app.billing.DeferredAction;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import idu.com.radio.radyoturk.MainApplication;

import app.util2.AppExecutors;

public class BootReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public final void onReceive(Context context, Intent intent) {
        // below Android M, TIME_SET broadcasts are ignored
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A null intent or action skips the filter, so the broadcast is processed.
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && action.equalsIgnoreCase("android.intent.action.TIME_SET")) {
                    return;
                }
            }
        }
        // Any exception from goAsync, task creation or the executor is caught, so the broadcast
        // does not crash the process.
        try {
            final PendingResult result = goAsync();
            final DeferredAction task = new DeferredAction(this,context,result,2);
            AppExecutors.getInstance().execute(task);
        } catch (Exception e) {
            try {
                // The cast requires the application to be MainApplication. Any failure while
                // reporting is swallowed.
                ErrorReporter.report((MainApplication) context.getApplicationContext(), e);
            } catch (Exception ignored) {

            }
        }
    }

}
