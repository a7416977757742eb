// Stand-in for Firebase Crashlytics' CrashlyticsController (not served): no session is ever open,
// and log lines are dropped.
package X4;

public final class p_2 {
    /** Log file manager: i.b.c(time, message) writes a line; the stand-in keeps none. */
    public static final class LogFiles {
        public static final class Writer {
            public void c(long timestamp, String message) {
            }
        }

        public final Writer b = new Writer();
    }

    public final w_2 n = new w_2();
    public final F_2 m = new F_2();
    public final LogFiles i = new LogFiles();

    /** Id of the open session, or null: the stand-in never opens one. */
    public String e() {
        return null;
    }
}
