// Stand-in for GMS measurement's install-referrer state (not served): no referrer is ever cached
// here.
package app.async;

public class AnalyticsState {
    public AnalyticsCore core;

    public boolean hasCachedReferrer() {
        return false;
    }

    public boolean isCacheExpired() {
        return true;
    }
}
