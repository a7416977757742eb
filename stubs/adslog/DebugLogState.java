// Stand-in for Google Mobile Ads (not served): whether the SDK's ad debug logging is on; the
// stand-in never turns it on.
package adslog;

public final class DebugLogState {
    public static final Object lock = new Object();
    public static boolean enabled;
}
