/*
 * Carries the service and an action code so the cleanup can be posted as a Runnable. run builds a
 * PlayerShutdownTask and runs it at once on the calling thread.
 */
package notification;

import app.media.metadata.PlayerShutdownTask;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Cleans up after the player service is destroyed: releases the player, session, wake locks and
 * effects (PlayerShutdownTask with the same action).
 */
public final class ServiceCleanupTask implements Runnable {
    public final RadioPlayerService service;
    public final int action;

    public ServiceCleanupTask(RadioPlayerService service, int action) {
        this.service = service;
        this.action = action;
    }

    @Override
    public final void run() {
        new PlayerShutdownTask(service, action).run();
    }
}
