/*
 * Converts a 0–100 percentage into the player's float volume; it does nothing when the service has
 * no player.
 */
package app.media.metadata;

import com.google.android.exoplayer2.ExoPlayer;


import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.Iterator;

/**
 * Applies a volume percentage to the player.
 */
public final class VolumeUpdateTask implements Runnable {
    public final RadioPlayerService service;
    public final int volume;

    public VolumeUpdateTask(RadioPlayerService service, int volume) {
        this.service = service;
        this.volume = volume;
    }

    @Override
    public void run() {
        ExoPlayer player = this.service.player;
        if (player != null) {
            // Dividing by the float 100.0f keeps the fraction, so 50 becomes 0.5f and 100 becomes
            // 1.0f.
            float volLevel = VolumeUpdateTask.this.volume / 100.0f;
            player.setVolume(volLevel);
        }
    }
}
