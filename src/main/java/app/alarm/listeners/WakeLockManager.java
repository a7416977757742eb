/*
 * Process-wide holder of a partial wake lock, created lazily through getInstance with
 * double-checked locking.
 */
package app.alarm.listeners;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the alarm wake lock, one per process: the alarm receiver takes it when an alarm fires,
 * and it is given up when the player service shuts down (or when its timeout ends).
 */
public final class WakeLockManager {
    /**
     * volatile, so a thread that sees a non-null value also sees the fully built object.
     */
    public static volatile WakeLockManager instance;

    public PowerManager.WakeLock wakeLock;

    public WakeLockManager(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Without a power manager, wakeLock stays null and callers must check it.
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "radyoturk:alarm");
            // Not reference-counted: a single release frees the lock, however many times it was
            // acquired.
            wakeLock.setReferenceCounted(false);
        }
    }

    public static WakeLockManager getInstance(Context context) {
        if (instance == null) {
            // The lock is taken only when no instance exists, and the second check inside stops
            // two threads from both building one.
            synchronized (WakeLockManager.class) {
                if (instance == null) {
                    // Built with the application context rather than the caller's.
                    instance = new WakeLockManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
