// Stand-in for GMS measurement (app-measurement, not served): the client connection to the remote
// measurement service; remote is null while not connected.
package app.measurement;

import android.util.Log;

public abstract class ServiceConnector {
    public RemoteService remote;

    public abstract void afterReset();

    public final Logger logger() {
        return Logger.INSTANCE;
    }

    /** Measurement log; error writes to the Android log. */
    public static final class Logger {
        static final Logger INSTANCE = new Logger();
        public final Channel error = new Channel();

        public static final class Channel {
            public void log(String message) {
                Log.e("FA", message);
            }

            public void logWith(Throwable error, String message) {
                Log.e("FA", message, error);
            }
        }
    }
}
