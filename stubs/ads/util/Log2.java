// Stand-in for Google Mobile Ads (not served): the SDK's client logger (to logcat).
package ads.util;

import android.util.Log;

public final class Log2 {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
