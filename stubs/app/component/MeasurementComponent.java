// Stand-in for GMS measurement's component base (not served): the core, its settings and logger.
package app.component;

import app.async.AnalyticsCore;
import app.async.EventLogger;
import app.async.SessionPrefs;

public class MeasurementComponent {
    public final AnalyticsCore core;
    private final SessionPrefs prefs;
    private final EventLogger logger = new EventLogger();

    public MeasurementComponent(AnalyticsCore core, SessionPrefs prefs) {
        this.core = core;
        this.prefs = prefs;
    }

    public SessionPrefs prefs() {
        return prefs;
    }

    public EventLogger logger() {
        return logger;
    }
}
