// Stand-in for GMS measurement (app-measurement, not served): the holder of the host settings.
package app.measurement;

public interface ServiceHost {
    HostSettings settings();
}
