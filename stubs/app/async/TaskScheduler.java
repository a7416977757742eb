// Stand-in for GMS measurement's scheduler with its own worker and network threads (not served):
// holds what a worker thread shares with it; nothing here starts a worker.
package app.async;

import java.util.concurrent.Semaphore;

public class TaskScheduler {
    /** Guards the two thread fields; workers notify it when they exit. */
    public final Object lock = new Object();
    /** One permit per thread that may run tasks at a time. */
    public final Semaphore permits = new Semaphore(2);
    public TaskWorker workerThread;
    public TaskWorker networkThread;
    private final EventLogger logger = new EventLogger();

    public EventLogger log() {
        return logger;
    }
}
