// Stand-in for Firebase common's heartbeat registration (DefaultHeartBeatController.registerHeartBeat,
// not served): records today's heartbeat for the current user agent.
package app.tasks;

import app.heartbeat.HeartBeatController;
import app.heartbeat.HeartBeatStore;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable<Void> {
    private final HeartBeatController controller;

    /** kind 1: register a heartbeat for the controller. */
    public IndexedCallable(int kind, HeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public Void call() {
        synchronized (controller) {
            HeartBeatStore store = (HeartBeatStore) controller.storeProvider.get();
            store.storeHeartBeat(System.currentTimeMillis(), controller.storeProviderSource.get().getUserAgent());
        }
        return null;
    }
}
