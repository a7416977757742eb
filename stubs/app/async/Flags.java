// Stand-in for GMS measurement's flag registry (not served): the flags the app's copies read.
package app.async;

public final class Flags {
    public static final ConfigFlag<Boolean> SESSION_ORDER = new ConfigFlag<>(Boolean.FALSE);
    public static final ConfigFlag<Boolean> BACKGROUND_CONSENT = new ConfigFlag<>(Boolean.FALSE);
}
