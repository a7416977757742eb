/*
 * create makes the push-message channel with default importance, and configure turns its badge on;
 * the id string here must match the one ChannelCompat looks up.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds and finishes the notification channel of push messages (API 26+).
 */
public final class ChannelFactory {

    public static NotificationChannel create(String name) {
        return new NotificationChannel("idu.com.radio.radyoturk.NOTIFICATION_CHANNEL_FCM", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configure(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
