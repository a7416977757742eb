// Stand-in for Google Mobile Ads (not served): the SDK's client logger (to logcat).
package adutil;

import android.util.Log;

public final class Log2 {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
