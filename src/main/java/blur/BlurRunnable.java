/*
 * Adapts a BlurTask to Runnable so an executor can run it; run only forwards to task.run.
 */
package blur;

/** Runs a blur job on BlurTask.EXECUTOR. */
public final class BlurRunnable implements Runnable {
    public final BlurTask task;

    public BlurRunnable(BlurTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
