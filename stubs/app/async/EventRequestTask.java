// Stand-in for GMS measurement's user-properties request (not served): asks the measurement
// service; with no service here the receiver gets an empty bundle.
package app.async;

import android.os.Bundle;
import android.os.RemoteException;

public final class EventRequestTask implements Runnable {
    private final TaskQueue taskQueue;
    private final com.google.android.gms.internal.measurement.l0_2 receiver;

    public EventRequestTask(TaskQueue taskQueue, String name, String origin, ClientHandle app, boolean includeInternal,
            com.google.android.gms.internal.measurement.l0_2 receiver) {
        this.taskQueue = taskQueue;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (taskQueue.service == null) {
            taskQueue.getLogger().errorLog.log("Failed to get user properties; not connected to service");
        }
        try {
            receiver.Q(new Bundle());
        } catch (RemoteException e) {
            taskQueue.getLogger().errorLog.log("Error returning bundle value to wrapper");
        }
    }
}
