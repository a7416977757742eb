// Stand-in for GMS measurement's config component (not served): measurement is restricted here
// and each flag answers its default.
package app.async;

public class MeasurementConfig {
    public boolean isRestricted() {
        return true;
    }

    public boolean isEnabled(String appId, ConfigFlag<Boolean> flag) {
        return flag.get(null);
    }
}
