/*
 * Holds a task scheduler reference, which is null until it is assigned.
 */
package app.broadcast;

import app.tasks.TaskScheduler;

/**
 * Owner of a listener set; RunnableTask kind 5 releases its scheduler's pending tasks.
 */
public final class ChannelBroadcaster {
    public TaskScheduler scheduler;
}
