/*
 * Turns action strings into broadcast PendingIntents aimed at this receiver, and hands each
 * received intent to an ActionTask on the shared executor.
 */
package idu.com.radio.radyoturk.service;

import helpers.ActionTask;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.AppExecutors;
import app.util2.NotificationFlags;

public class RadioNotificationActionReceiver extends BroadcastReceiver
{
    public static final int flags = NotificationFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT);

    public static PendingIntent createActionPendingIntent(Context context, String action) {
        // With a fixed request code and component, only the action string tells these
        // PendingIntents apart, so one per action exists and is updated in place.
        final int requestCode = 4711;
        Intent intent = new Intent(action).setClass(context.getApplicationContext(), RadioNotificationActionReceiver.class);
        return PendingIntent.getBroadcast(context.getApplicationContext(), requestCode, intent, RadioNotificationActionReceiver.flags);
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        // goAsync keeps the broadcast alive after onReceive returns, until the PendingResult
        // passed to the task is finished.
        final PendingResult pendingResult = goAsync();

        AppExecutors.getInstance().execute(new ActionTask(intent, context, pendingResult, 3));

    }

}
