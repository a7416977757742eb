// Stand-in for GMS measurement (app-measurement, not served): the binder side holding the engine.
package app.measurement;

public class ServiceProxy {
    public MeasurementService service;
}
