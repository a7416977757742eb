// Stand-in for Firebase Crashlytics' KeysMap (not served): the custom keys set for reports.
package Z4;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    private final Map<String, String> keys = new HashMap<>();

    /** A read-only copy of the keys. */
    public synchronized Map<String, String> a() {
        return Collections.unmodifiableMap(new HashMap<>(keys));
    }
}
