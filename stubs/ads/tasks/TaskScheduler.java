// Stand-in for the UMP consent SDK (not served): its component registry under the name the
// splash screen uses; it hands out the one ConsentInformation (TaskRegistry) over the same
// consent state as tasks.ConsentRegistry.
package ads.tasks;

import android.content.Context;

import tasks.ConsentRegistry;

public final class TaskScheduler {
    private static TaskScheduler instance;

    private final TaskRegistry registry;

    private TaskScheduler(Context context) {
        this.registry = new TaskRegistry(ConsentRegistry.from(context).getConsentInfo());
    }

    public static synchronized TaskScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new TaskScheduler(context.getApplicationContext());
        }
        return instance;
    }

    public TaskRegistry getRegistry() {
        return registry;
    }
}
