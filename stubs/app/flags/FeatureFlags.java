// Stand-in for GMS measurement's feature flags (not served): no flag is switched on.
package app.flags;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return false;
    }
}
