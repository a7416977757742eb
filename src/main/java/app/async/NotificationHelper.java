package app.async;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.time.Duration;

// Helper class for Android Notification / NotificationChannel operations
public final class NotificationHelper {

    // Returns the pro info notification channel by its ID
    public static NotificationChannel getProInfoChannel(NotificationManager notificationManager) {
        // The lookup returns null when no channel with this id has been created.
        String id = "idu.com.radio.radyoturk.NOTIFICATION_CHANNEL_PRO_INFO";
        return notificationManager.getNotificationChannel(id);
    }
    
    // Returns a fallback NotificationChannel with default ID
    public static NotificationChannel createFallbackChannel(String name) {
        // This uses default importance. The channel only takes effect once it is registered with a
        // NotificationManager.
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }
    
    // Returns default interval: every 30 minutes
    public static Duration defaultInterval() {
        // ApiUsageReporter uses this as its minimum gap between reports: 30 minutes, or 1,800,000
        // ms.
        return Duration.ofMinutes(30);
    }
    
    // Enables badge dot on notification channel
    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
    
    // Sets preferred color space on BitmapFactory options
    public static void setPreferredColorSpace(BitmapFactory.Options options, android.graphics.ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
