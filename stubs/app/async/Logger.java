// Stand-in for GMS measurement's logger (not served): errors go to the Android log.
package app.async;

public class Logger {
    public final EventLogger.Channel errorLog = new EventLogger.Channel();
}
