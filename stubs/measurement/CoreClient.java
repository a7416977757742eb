// Stand-in for GMS measurement's client component base (not served): a part of the measurement
// core with its stored settings and its logger.
package measurement;

import app.async.AnalyticsCore;
import app.async.EventLogger;
import app.async.SessionPrefs;

public abstract class CoreClient {
    public AnalyticsCore core;

    public abstract SessionPrefs getPrefs();

    public abstract EventLogger log();
}
