/*
 * execute queues a task on one static cached pool shared by all callers and subclasses; the pool
 * makes threads on demand and reuses idle ones for up to sixty seconds.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the repositories, stores and list view models (each built with the kind number 14), and
 * the app's way to run a task off the main thread on a shared pool of worker threads.
 */
public class BackgroundExecutor {

    public static final ExecutorService pool = Executors.newCachedThreadPool();

    public BackgroundExecutor(int kind) {
    }

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
