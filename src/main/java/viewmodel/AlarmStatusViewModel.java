/*
 * Switches vibration on for the given notification channel and leaves any pattern already set on
 * it untouched.
 */
package viewmodel;

import android.app.NotificationChannel;

/**
 * Channel setting applied after the vibration pattern: vibration on, so the channel uses that
 * (silent, single zero) pattern.
 */
public final class AlarmStatusViewModel {

    public static void configureChannel(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
