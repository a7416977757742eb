/*
 * Postable wrapper that stores the service and action code. When run, it creates a
 * MediaSessionUpdateTask with both and runs it immediately, on whatever thread this Runnable was
 * posted to.
 */
package notification;

import app.media.metadata.MediaSessionUpdateTask;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Runs on the main thread once the service's session token is set: action 1 hands the media
 * session to the media router (MediaSessionUpdateTask with the same action).
 */
public final class ServiceStartTask implements Runnable {
    public final RadioPlayerService service;
    public final int action;

    public ServiceStartTask(RadioPlayerService service, int action) {
        this.service = service;
        this.action = action;
    }

    @Override
    public final void run() {
        new MediaSessionUpdateTask(service, action).run();
    }
}
