// Stand-in for Firebase datatransport (not served): ClientMetrics, the store's report of itself.
package R1;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the four report parts as given; its builder is bare public fields with no build(), unlike
 * the library's builder, which has setters and build().
 */
public final class a_2 {
    public final f_2 window;
    public final List<d_2> logSourceMetrics;
    public final b_2 globalMetrics;
    public final String appNamespace;

    public a_2(f_2 window, List<d_2> logSourceMetrics, b_2 globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    /** Builder. */
    public static final class a_3 {
        public f_2 a;
        public final List<d_2> b = new ArrayList<>();
        public b_2 c;
        public String d;
    }
}
