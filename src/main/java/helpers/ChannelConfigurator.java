/*
 * Applies the starting settings to a new notification channel; it only turns the notification
 * light off.
 */
package helpers;

import android.app.NotificationChannel;

/**
 * First setting of a new push-message channel: no notification light.
 */
public final class ChannelConfigurator {

    public static void applyDefaults(NotificationChannel channel) {
        channel.enableLights(false);
    }
}
