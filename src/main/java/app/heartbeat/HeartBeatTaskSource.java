package app.heartbeat;

import tasks.Task2;

/**
 * Source of the task that yields heartbeat output.
 */
public interface HeartBeatTaskSource {
    Task2 getTask();
}
