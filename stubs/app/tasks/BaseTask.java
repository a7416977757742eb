// Stand-in for Firebase Crashlytics' BackgroundPriorityRunnable (not served): runs its task at
// background thread priority.
package app.tasks;

import android.os.Process;

public abstract class BaseTask implements Runnable {

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runTask();
    }

    public abstract void runTask();
}
