// Stand-in for Firebase data transport (not served): its logging helper, writing to the Android
// log under "TRuntime." tags.
package logs;

import android.os.Build;
import android.util.Log;

public final class TransportLog {
    private static final int MAX_TAG_LENGTH = 23;

    private TransportLog() {
    }

    /** The log tag for a component; before API 26 a tag may hold at most 23 characters. */
    public static String tag(String component) {
        String tag = "TRuntime." + component;
        if (Build.VERSION.SDK_INT < 26 && tag.length() > MAX_TAG_LENGTH) {
            return tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }

    public static void debug(Object value, String component, String format) {
        String tag = tag(component);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, value));
        }
    }

    public static void error(String component, String message, Throwable error) {
        String tag = tag(component);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }
}
