package app.util2;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent flags compatibility utility.
 */
public final class NotificationFlags {

    /**
     * Adds FLAG_IMMUTABLE to the given flags on API 23+, else returns them unchanged.
     */
    public static int withImmutableFlag(int baseFlags) {
        // FLAG_IMMUTABLE is added only from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return baseFlags | PendingIntent.FLAG_IMMUTABLE;
        }
        return baseFlags;
    }
}
