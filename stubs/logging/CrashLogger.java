// Stand-in for Firebase Crashlytics (not served): its logger, writing to the Android log under
// the Crashlytics tag.
package logging;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger();

    private static final String TAG = "FirebaseCrashlytics";

    public void debug(String message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message, null);
        }
    }

    public void warn(String message, Throwable error) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, error);
        }
    }
}
