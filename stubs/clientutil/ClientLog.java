// Stand-in for Google Mobile Ads (not served): the SDK's client logger (to logcat).
package clientutil;

import android.util.Log;

public final class ClientLog {
    public static void logRemoteError(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
