/*
 * Sits in ExoPlayer's package so it can call ExoPlayerImpl's package-private
 * setThrowsWhenUsingWrongThread(false); players of any other class pass through untouched.
 */
package com.google.android.exoplayer2;

/**
 * Reaches ExoPlayerImpl's package-private thread check switch: the radio service calls its player
 * from executor threads, which the ExoPlayer version it was written for only warned about.
 */
public final class PlayerThreadPolicy {
    public static void warnOnWrongThread(ExoPlayer player) {
        // instanceof also rejects null, so a null player is a no-op.
        if (player instanceof ExoPlayerImpl) {
            ((ExoPlayerImpl) player).setThrowsWhenUsingWrongThread(false);
        }
    }
}
