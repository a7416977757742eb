// Stand-in for GMS common's TelemetryLoggingOptions (not served): the api name telemetry is logged
// under.
package app.records;

public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
