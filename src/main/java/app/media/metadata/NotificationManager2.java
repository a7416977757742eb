package app.media.metadata;

/**
 * The player service's notification: NotificationController for playback, AlarmNotifier while an
 * alarm plays.
 */
public interface NotificationManager2 {
    /** Shows the notification for the current session state. */
    void start();

    /** Removes the notification and takes the service out of the foreground. */
    void stop();

    /** Posts the notification again, in the foreground. */
    void refresh();
}
