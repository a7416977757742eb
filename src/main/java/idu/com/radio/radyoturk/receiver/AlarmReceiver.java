/*
 * Builds the per-alarm PendingIntent that targets this receiver, and handles its broadcast by
 * handing the work to a shared executor.
 */
package idu.com.radio.radyoturk.receiver;

import app.dispatch.PlayerTask;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.NotificationFlags;
import app.util2.AppExecutors;

public class AlarmReceiver extends BroadcastReceiver {

    public static PendingIntent getAlarmIntent(Context context, Long alarmId, boolean cancel) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alarmId",alarmId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The alarm id becomes the request code, which tells PendingIntents apart because extras
        // are ignored in that comparison. A null alarmId throws on unboxing. The cancel flag
        // selects between two flag values.
        return PendingIntent.getBroadcast(context,alarmId.intValue(),intent,NotificationFlags.withImmutableFlag(cancel ? 536870912 : 134217728));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // goAsync keeps the broadcast alive after onReceive returns; PlayerTask receives the
        // result so it can finish it.
        final PendingResult result = goAsync();
        final PlayerTask task = new PlayerTask(this,context,intent,result,1);
        AppExecutors.getInstance().execute(task);
    }
}
