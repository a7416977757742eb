// Stand-in for GMS measurement's worker scheduler (not served): work runs on the caller's thread,
// so every thread counts as the worker.
package app.async;

public class Scheduler {
    public void checkOnWorker() {
    }

    public void checkOnThread() {
    }
}
