package app.media.metadata;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Only holds a reference to the player service.
 */
public final class ServiceHolder {
    public final RadioPlayerService service;

    public ServiceHolder(RadioPlayerService service) {
        this.service = service;
    }
}
