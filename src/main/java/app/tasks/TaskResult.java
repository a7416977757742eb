package app.tasks;

/**
 * The result a pending task of a TaskScheduler hands to its dispatcher.
 */
public final class TaskResult {
}
