// Stand-in for the UMP consent SDK (not served): the consent-info update request as the splash
// screen starts it; it runs the update of tasks.ConsentUpdateTask (consent not required).
package ads.tasks;

import android.app.Activity;

import app.status.ConfigHolder;

import tasks.ConsentInfoUpdateFailureListener;
import tasks.ConsentUpdateTask;

public final class TaskStartRunnable implements Runnable {
    private final ConsentUpdateTask update;

    public TaskStartRunnable(TaskExecutor taskExecutor, Activity activity, ConfigHolder config, G4.d_2 onSuccess, ConsentInfoUpdateFailureListener onFailure) {
        this.update = new ConsentUpdateTask(taskExecutor.requester, activity, config, onSuccess, onFailure);
    }

    @Override
    public void run() {
        update.run();
    }
}
