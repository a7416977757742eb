// Stand-in for GMS measurement's engagement timer (not served): nothing is measured, so there is
// no engagement time to record.
package app.async;

public class SessionTimer {
    public final Task task = new Task();

    public void record(long elapsedMillis, boolean force, boolean fromBackground) {
    }

    /** The timer's pending engagement call; none is ever scheduled here. */
    public static final class Task {
        public void cancel() {
        }
    }
}
