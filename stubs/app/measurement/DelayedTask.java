// Stand-in for GMS measurement (app-measurement, not served): a task scheduled with a delay;
// scheduledTime is 0 when it is not pending.
package app.measurement;

public abstract class DelayedTask {
    public long scheduledTime;

    public abstract void execute();
}
