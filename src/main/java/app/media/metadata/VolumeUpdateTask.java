package app.media.metadata;

import U2.Util;

import Z1.SimpleExoPlayer;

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
        SimpleExoPlayer player = this.service.player;
        if (player != null) {
            // The volume is a percentage: 50 gives 0.5f. Util.j receives the bounds 0 and 1.
            float volLevel = VolumeUpdateTask.this.volume / 100.0f;
            player.p();
            float levelClamped = Util.j(volLevel, 0.0f, 1.0f);
            // If the level has not changed, nothing is updated or notified.
            if (player.x != levelClamped) {
                player.x = levelClamped;
                // The value passed to k is the level multiplied by l.g.
                player.k(1, 2, player.l.g * levelClamped);
                player.j.f(levelClamped);
                Iterator it = player.f.iterator();
                while (it.hasNext()) {
                    ((b2.f_2) it.next()).f(levelClamped);
                }
            }
        }
    }
}
