/*
 * Forwards each task to executor.BackgroundExecutor.execute unchanged; this class holds no state
 * of its own.
 */
package app.concurrent;

/**
 * executor.BackgroundExecutor under the name the record list screens use: runs a task on its
 * shared pool of worker threads.
 */
public final class BackgroundExecutor {

    public static void execute(Runnable task) {
        executor.BackgroundExecutor.execute(task);
    }
}
