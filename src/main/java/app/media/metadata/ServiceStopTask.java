/*
 * Runs one of three stop-related service calls picked by an action code: 0 toggles the service
 * with true; 1 requests a stop, hides the notification and stops the service; any other value only
 * stops the service.
 */
package app.media.metadata;

import idu.com.radio.radyoturk.service.RadioPlayerService;

public final class ServiceStopTask implements Runnable {
    
    public final RadioPlayerService service;
    public final int action;

    public ServiceStopTask(RadioPlayerService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                service.toggleService(true);
                break;

            case 1:
                service.requestStop(true);
                service.hideNotification();
                service.stopSelf();
                break;

            default:
                service.stopSelf();
                break;
        }
    }
}
