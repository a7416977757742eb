// Stand-in for GMS measurement's AppMeasurementDynamiteService (not served): x is its
// measurement core.
package com.google.android.gms.measurement.internal;

import app.async.AnalyticsCore;

public class AppMeasurementDynamiteService {
    public AnalyticsCore x;
}
