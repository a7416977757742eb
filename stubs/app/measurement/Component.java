// Stand-in for GMS measurement (app-measurement, not served): a measurement component; apply sets
// measurement enabled. With no measurement here it records nothing.
package app.measurement;

public class Component {
    public Object host;

    public void apply(Boolean enabled, boolean fromConsent) {
    }
}
