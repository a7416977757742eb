// Stand-in for GMS common's TelemetryData (not served): the recorded calls sent together.
package app.records;

import java.util.List;

public final class TelemetryBatch {
    public final int telemetryConfigVersion;
    public final List<InvocationRecord> invocations;

    public TelemetryBatch(int telemetryConfigVersion, List<InvocationRecord> invocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.invocations = invocations;
    }
}
