package app.ui;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.view.WindowInsets;

/**
 * Utility class for calling new APIs only available in certain API levels.
 */
public final class PlatformApiHelper 
{
    /**
     * These methods call API level 29 methods directly, so callers must check the SDK level first.
     */
    public static void disableNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }


    /**
     * Set WindowInsets stable insets.
     */
    public static void setStableInsetsCompat(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    /** Set AudioAttributes allowed capture policy. */
    public static void setCapturePolicy(AudioAttributes.Builder audioAttributesBuilder) {
        // Allows any app to capture this audio.
        audioAttributesBuilder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
