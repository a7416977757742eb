// Stand-in for Firebase Crashlytics' log task (not served): hands the line to the controller's
// log writer, which keeps nothing.
package X4;

public final class r_2 implements Runnable {
    public final t_2 core;
    public final long timestamp;
    public final String message;

    public r_2(t_2 core, long timestamp, String message) {
        this.core = core;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        core.g.i.b.c(timestamp, message);
    }
}
