// Stand-in for GMS measurement's core (not served): holds the client of the measurement service.
package app.async;

public class AnalyticsCore {
    private final TaskQueue taskQueue = new TaskQueue();

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }
}
