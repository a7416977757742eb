/*
 * Exposes heartbeat work as an asynchronous Task for callers to await.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatTaskSource {
    Task getTask();
}
