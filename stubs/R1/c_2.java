// Stand-in for Firebase datatransport (not served): LogEventDropped, a count of dropped events.
package R1;

public final class c_2 {
    public final long count;
    public final a_2 reason;

    public c_2(long count, a_2 reason) {
        this.count = count;
        this.reason = reason;
    }

    /** Why the events were dropped. */
    public enum a_2 {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
