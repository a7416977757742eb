// Stand-in for Firebase data transport's SchedulerConfig (not served): when queued events of
// each priority may be uploaded.
package scheduling;

public abstract class SchedulingConfig {
    /** A device state an upload waits for. */
    public enum Condition {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }
}
