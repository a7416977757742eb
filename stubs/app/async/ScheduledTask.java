// Stand-in for GMS measurement's scheduled task (not served): a FutureTask that a worker thread runs
// at background priority unless it asks to keep the worker's own priority.
package app.async;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ScheduledTask<V> extends FutureTask<V> {
    public final boolean keepPriority;

    public ScheduledTask(Callable<V> callable, boolean keepPriority) {
        super(callable);
        this.keepPriority = keepPriority;
    }
}
