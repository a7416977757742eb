// Stand-in for GMS measurement's logger component (not served): the same levels as EventLogger.
package app.async;

public class ErrorLogger extends EventLogger {
}
