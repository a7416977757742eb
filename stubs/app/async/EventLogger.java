// Stand-in for GMS measurement's logger (not served): each level writes to the Android log.
package app.async;

import android.util.Log;

public class EventLogger {
    public final Channel error = new Channel();
    public final Channel warning = new Channel(Log.WARN);
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel warn = warning;

    /** One log level. */
    public static final class Channel {
        private final int priority;

        public Channel() {
            this(Log.ERROR);
        }

        public Channel(int priority) {
            this.priority = priority;
        }

        /**
         * Writes every message through Log.println without a Log.isLoggable check, so verbose and
         * debug lines show even where the library would hide them.
         */
        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void logWithValue(Object value, String message) {
            logValue(value, message);
        }

        public void logWithArg(Object value, String message) {
            logValue(value, message);
        }

        public void logWithValues(String message, Object first, Object second, Object third) {
            Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
        }
    }
}
