// Stand-in for GMS measurement's base component (not served): knows the core it belongs to.
package app.core;

import app.async.AnalyticsCore;

public class MeasurementManager {
    public final Object owner;

    public MeasurementManager(AnalyticsCore core) {
        this.owner = core;
    }
}
