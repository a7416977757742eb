/*
 * Keeps a single partial wake lock for the process, created lazily by getInstance from the
 * application context rather than the caller's context. Because reference counting is off,
 * repeated acquire calls do not stack: each one renews the ten-minute timeout, and one release
 * frees the lock.
 */
package app.media.metadata;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the player service's partial wake lock, one per process; it is not reference counted, so
 * one release undoes any number of acquires.
 */
public final class WakeLockHolder {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a holder that is
     * only partly built.
     */
    public static volatile WakeLockHolder instance;

    public PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // If the power service is unavailable, wakeLock stays null and acquire quietly does
        // nothing.
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "radyoturk:player");
            wakeLock.setReferenceCounted(false);
        }
    }

    public static WakeLockHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (WakeLockHolder.class) {
                if (instance == null) {
                    instance = new WakeLockHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Acquires the lock for ten minutes while the player is set up; playback later holds it
     * without a timeout.
     */
    public static void acquire(Context context) {
        PowerManager.WakeLock wakeLock = getInstance(context).wakeLock;
        if (wakeLock != null) {
            wakeLock.acquire(600000L);
        }
    }
}
