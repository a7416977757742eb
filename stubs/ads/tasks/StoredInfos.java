// Stand-in for the UMP consent SDK (not served): the values it stored, by key.
package ads.tasks;

import java.util.HashMap;
import java.util.Map;

public final class StoredInfos {
    private final Map<String, Object> values = new HashMap<>();

    public Map<String, Object> asMap() {
        return values;
    }
}
