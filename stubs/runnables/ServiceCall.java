// Stand-in for GMS measurement's service call with the app handle (not served): sends the app's
// consent settings to the measurement service; with no service here it logs that and stops.
package runnables;

import android.os.RemoteException;

import app.async.ClientHandle;
import app.async.TaskQueue;

public final class ServiceCall implements Runnable {
    private final TaskQueue taskQueue;
    private final ClientHandle app;

    public ServiceCall(int kind, TaskQueue taskQueue, ClientHandle app, boolean flag) {
        this.taskQueue = taskQueue;
        this.app = app;
    }

    @Override
    public void run() {
        if (taskQueue.service == null) {
            taskQueue.log().error.log("Failed to send consent settings to service");
            return;
        }
        try {
            taskQueue.service.sendConsentSettings(app);
            taskQueue.markActive();
        } catch (RemoteException e) {
            taskQueue.log().error.logValue(e, "Failed to send consent settings to the service");
        }
    }
}
