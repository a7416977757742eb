/*
 * Forwards each task unchanged to executor.BackgroundExecutor, so calls through either name behave
 * alike.
 */
package background;

/**
 * executor.BackgroundExecutor's way to run a task off the main thread, under the name some
 * callers import.
 */
public final class BackgroundExecutor {

    public static void execute(Runnable task) {
        executor.BackgroundExecutor.execute(task);
    }
}
