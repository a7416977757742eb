// Stand-in for the task a GMS telemetry send returns (not served): addListener hears of its
// failure.
package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class PendingTask {
    private final Task<Void> task;

    public PendingTask(Task<Void> task) {
        this.task = task;
    }

    public void addListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
    }
}
