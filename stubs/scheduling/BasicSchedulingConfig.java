// Stand-in for Firebase data transport's SchedulerConfig value class (not served): the clock and
// the settings of each priority.
package scheduling;

import app.event.Priority;
import java.util.Map;

public final class BasicSchedulingConfig extends SchedulingConfig {
    public final Object clock;
    public final Map<Priority, PriorityConfig> values;

    public BasicSchedulingConfig(Object clock, Map<Priority, PriorityConfig> values) {
        this.clock = clock;
        this.values = values;
    }
}
