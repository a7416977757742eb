// Stand-in for Google Mobile Ads (not served): the SDK's internal client logger.
package adslog;

import android.util.Log;

public final class Log2 {
    private static final String TAG = "Ads";

    public static void logFailure(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }
}
