// Stand-in for GMS measurement's session tracker (not served): reaches the core's logger, stored
// settings and delegate.
package app.async;

public class SessionTracker {
    public AnalyticsCore core;
    public final SessionTimer timer = new SessionTimer();
    public boolean inBackground;

    public void checkOnWorker() {
    }

    public EventLogger logger() {
        return core.logger;
    }

    public SessionPrefs prefs() {
        return core.prefs;
    }

    public AnalyticsDelegate delegate() {
        return core.delegate;
    }
}
