// Stand-in for GMS measurement's logger (not served): each level writes to the Android log.
package app.async;

import android.util.Log;

public class EventLogger {
    public final Channel error = new Channel();

    /** One log level. */
    public static final class Channel {
        public void log(String message) {
            Log.e("FA", message);
        }

        public void logWithValues(String message, Object first, Object second, Object third) {
            Log.e("FA", message + ": " + first + ", " + second + ", " + third);
        }
    }
}
