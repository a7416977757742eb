/*
 * Maps an action code to a player-service command when run: 0 queues the service's play runnable,
 * 1 its next-station runnable, and any other value requests a stop.
 */
package app.media.metadata;

import app.util2.AppExecutors;

import idu.com.radio.radyoturk.service.RadioPlayerService;

public final class ServiceActionTask implements Runnable {
    
    public final RadioPlayerService service;
    public final int action;

    public ServiceActionTask(RadioPlayerService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The runnables are handed to the shared executor rather than run inline, so run()
                // returns at once.
                AppExecutors.getInstance().execute(service.playRunnable);
                break;

            case 1:
                AppExecutors.getInstance().execute(service.nextStationRunnable);
                break;

            default:
                service.requestStop(true);
                break;
        }
    }
}
