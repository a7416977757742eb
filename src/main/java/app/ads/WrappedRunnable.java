/*
 * Sets the thread's priority back to default before each run, so a pool thread left at another
 * priority runs task at default.
 */
package app.ads;

import android.os.Process;

/**
 * Runs a task at the default thread priority, the way Play services' own NamedThreadFactory
 * wraps the tasks of its threads. Kind 1 is the only kind.
 */
public final class WrappedRunnable implements Runnable {
    public final int kind;
    public final Runnable task;

    public WrappedRunnable(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        // Applies to the current thread and stays in effect after task returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        task.run();
    }
}
