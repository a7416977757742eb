/*
 * Data holder for one log entry: timestamp, log id, level, type and message text.
 */
package app.data;

public final class AppLog {
    public Long id;
    public String timestamp;
    public String logId;
    public String level;
    public String type;
    public String message;

    public AppLog() {
    }

    public AppLog(int i) {
    }
}
