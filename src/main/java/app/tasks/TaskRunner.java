/*
 * Logs a failed task with its stack trace under the TaskRunner tag. ErrorHandler keeps its runner
 * so that it can pass failures to report.
 */
package app.tasks;

import android.util.Log;

/**
 * Runs tasks for the app; a task that fails is reported here instead of ending its worker thread.
 */
public final class TaskRunner {

    /** Catches the failures of one task and hands them to the runner. */
    public final class ErrorHandler {
        public final TaskRunner outer = TaskRunner.this;
    }

    public void report(Exception e) {
        Log.e("TaskRunner", "Task failed", e);
    }
}
