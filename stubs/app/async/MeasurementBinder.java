// Stand-in for GMS measurement's service binder (not served): hands calls to its engine.
package app.async;

public class MeasurementBinder {
    public ServiceEngine engine;
}
