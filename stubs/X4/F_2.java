// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (not served): events are not
// persisted or sent.
package X4;

public final class F_2 {
    public void e(Throwable throwable, Thread thread, String sessionId, String type, long timestamp, boolean fatal) {
    }
}
