// Stand-in for GMS measurement's service holder (not served): the service it hands work to.
package app.async;

public class AnalyticsServiceHolder {
    public AppMeasurementService service;
}
