/*
 * Implements the NotificationManager2 start, stop and refresh calls for alarm playback. It builds
 * one ongoing alarm-category notification and puts the service in the foreground with it. Every
 * start rebuilds the notification from the Alarm, and refresh just repeats start. Its buttons send
 * action broadcasts through RadioNotificationActionReceiver. Both a tap and the full-screen intent
 * open AlarmInstanceActivity for this alarm.
 */
package playerservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.data.Alarm;
import app.media.metadata.NotificationManager2;
import app.util2.NotificationFlags;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;
import idu.com.radio.radyoturk.service.RadioNotificationActionReceiver;
import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * The player service's notification while an alarm plays: the alarm's name, a full-screen
 * intent to the alarm screen, and snooze, stop and keep-playing actions. It keeps the service in
 * the foreground under the player notification's id.
 */
public final class AlarmNotifier implements NotificationManager2 {
    public final RadioPlayerService service;
    public final Alarm alarm;
    public final NotificationManager notificationManager;

    public AlarmNotifier(RadioPlayerService service, Alarm alarm) {
        this.service = service;
        this.alarm = alarm;
        // The string is the value of Context.NOTIFICATION_SERVICE; the manager is kept so stop can
        // cancel the notification.
        this.notificationManager = (NotificationManager) service.getSystemService("notification");
    }

    public final Notification build() {
        Intent intent = new Intent(service.getApplicationContext(), AlarmInstanceActivity.class);
        // A missing alarm id is sent as 0.
        intent.putExtra("alarmId", alarm.id != null ? alarm.id.longValue() : 0L);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so each rebuild points it at the current alarm id.
        PendingIntent screen = PendingIntent.getActivity(service.getApplicationContext(), 0, intent, NotificationFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        // Blank names fall back, so a name of "  " shows the app name instead.
        String title = alarm.name != null && !alarm.name.trim().isEmpty() ? alarm.name : service.getString(R.string.app_name);
        // Posted on the app's radio channel, so that channel's user settings also apply to the
        // alarm notification.
        return new NotificationCompat.Builder(service, "idu.com.radio.radyoturk.RADYO_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(alarm.time)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setContentIntent(screen)
                .setFullScreenIntent(screen, true)
                .addAction(R.drawable.ic_alarm_clock, service.getString(R.string.alarm_snooze), RadioNotificationActionReceiver.createActionPendingIntent(service, "idu.com.radio.radyoturk.service.radioplayerservice.action.snoozeAlarm"))
                .addAction(R.drawable.ic_alarm_off, service.getString(R.string.alarm_dismiss), RadioNotificationActionReceiver.createActionPendingIntent(service, "idu.com.radio.radyoturk.service.radioplayerservice.action.dismissAlarm"))
                .addAction(R.drawable.ic_play, service.getString(R.string.alarm_continue_playing), RadioNotificationActionReceiver.createActionPendingIntent(service, "idu.com.radio.radyoturk.service.radioplayerservice.action.stopAlarmContinuePlaying"))
                .build();
    }

    @Override
    public final void start() {
        Notification notification = build();
        if (Build.VERSION.SDK_INT >= 29) {
            // API 29 and later take a foreground service type; media playback is declared here.
            service.startForeground(111, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            service.startForeground(111, notification);
        }
    }

    @Override
    public final void stop() {
        // true removes the notification along with the foreground state; cancel(111) then clears
        // anything still posted under that id.
        service.stopForeground(true);
        notificationManager.cancel(111);
    }

    @Override
    public final void refresh() {
        start();
    }
}
