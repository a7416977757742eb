// Stand-in for GMS measurement's service query for the app (not served): asks the measurement
// service; with no service here the receiver gets an empty bundle.
package app.async;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.l0_2;

public final class ServiceQueryTask implements Runnable {
    private final TaskQueue taskQueue;
    private final l0_2 receiver;

    public ServiceQueryTask(TaskQueue taskQueue, String sourceUrl, String payload, AppDescriptor app, l0_2 receiver,
            int kind) {
        this.taskQueue = taskQueue;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (taskQueue.service == null) {
            taskQueue.getLogger().errorLog.log("Failed to query the service; not connected to service");
        }
        try {
            receiver.Q(new Bundle());
        } catch (RemoteException e) {
            taskQueue.getLogger().errorLog.log("Error returning bundle value to wrapper");
        }
    }
}
