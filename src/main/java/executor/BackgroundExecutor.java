package executor;

import app.util2.AppExecutors;

/**
 * Base of the repositories, stores and list view models (each built with the kind number 14), and
 * the app's way to run a task off the main thread on the shared worker pool.
 */
public class BackgroundExecutor {

    public BackgroundExecutor(int kind) {
    }

    public static void execute(Runnable task) {
        AppExecutors.getInstance().execute(task);
    }
}
