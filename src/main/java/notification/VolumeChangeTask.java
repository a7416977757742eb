/*
 * Postable Runnable that holds a service and a volume. run passes both unchanged to a new
 * VolumeUpdateTask and runs it on the same thread.
 */
package notification;

import app.media.metadata.VolumeUpdateTask;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Sets the player volume to a percentage (0-100).
 */
public final class VolumeChangeTask implements Runnable {
    public final RadioPlayerService service;
    public final int volume;

    public VolumeChangeTask(RadioPlayerService service, int volume) {
        this.service = service;
        this.volume = volume;
    }

    @Override
    public final void run() {
        new VolumeUpdateTask(service, volume).run();
    }
}
