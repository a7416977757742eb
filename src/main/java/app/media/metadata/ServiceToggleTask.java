/*
 * Runs one of two service calls picked by an action code: 0 toggles the service with false, and
 * any other value refreshes the service's metadata.
 */
package app.media.metadata;

import idu.com.radio.radyoturk.service.RadioPlayerService;

public final class ServiceToggleTask implements Runnable {
    public final int action;
    public final RadioPlayerService service;

    public ServiceToggleTask(RadioPlayerService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                service.toggleService(false);
                break;

            default:
                service.refreshMetadata();
                break;
        }
    }
}
