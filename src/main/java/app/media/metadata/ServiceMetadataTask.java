/*
 * Applies a sleep-timer duration to the player service together with its volume settings when run;
 * a duration of zero or below is passed as null.
 */
package app.media.metadata;

import idu.com.radio.radyoturk.service.RadioPlayerService;

public final class ServiceMetadataTask implements Runnable {
    public final RadioPlayerService service;
    public final int duration;

    public ServiceMetadataTask(RadioPlayerService service, int duration) {
        this.service = service;
        this.duration = duration;
    }

    @Override
    public final void run() {
        service.setSleepTimer(service.volumeSettings, duration > 0 ? Integer.valueOf(duration) : null);
    }
}
