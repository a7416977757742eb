// Stand-in for GMS measurement's service side (not served): tasks run at once on the caller's
// thread, and client calls do nothing.
package app.async;

import java.util.ArrayList;
import java.util.List;

public class AppMeasurementService {
    public List<Runnable> pendingTasks;
    private final Scheduler worker = new Scheduler();

    public void ensureReady() {
    }

    public Scheduler worker() {
        return worker;
    }

    public void prepare() {
    }

    public void handleClient(ClientHandle handle) {
    }

    public void startClient(ClientHandle handle) {
    }

    /** Runs and drops every waiting task, in order. */
    public void runPending() {
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) task.run();
    }
}
