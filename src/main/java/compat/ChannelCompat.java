/*
 * Reads the channel by the same id string ChannelFactory.create uses; the two must stay identical,
 * or the lookup returns null.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Looks up the push-message notification channel (API 26+); null until it has been created.
 */
public final class ChannelCompat {

    public static NotificationChannel getNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("idu.com.radio.radyoturk.NOTIFICATION_CHANNEL_FCM");
    }
}
