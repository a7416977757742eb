// Stand-in for Firebase datatransport (not served): LogSourceMetrics.
package R1;

import java.util.List;

public final class d_2 {
    /** Protobuf field number of the log source. */
    public static final int c = 1;

    public final String logSource;
    public final List<c_2> dropped;

    public d_2(String logSource, List<c_2> dropped) {
        this.logSource = logSource;
        this.dropped = dropped;
    }
}
