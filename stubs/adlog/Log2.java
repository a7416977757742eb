// Stand-in for Google Mobile Ads (not served): the SDK's client logger (to logcat).
package adlog;

import android.util.Log;

public final class Log2 {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
