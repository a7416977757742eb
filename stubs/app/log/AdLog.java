// Stand-in for Google Mobile Ads (not served): the SDK's client logger (to logcat).
package app.log;

import android.util.Log;

public final class AdLog {
    public static void warnException(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
