// Stand-in for GMS measurement (app-measurement, not served): stored settings of the measurement
// host; reset clears what depends on value.
package app.measurement;

public class HostSettings {
    public String value;

    public void reset() {
    }
}
