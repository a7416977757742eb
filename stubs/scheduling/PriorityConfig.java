// Stand-in for Firebase data transport's SchedulerConfig.ConfigValue (not served): the upload
// delay, the longest allowed delay (both in ms) and the device states waited for, of one priority.
package scheduling;

import java.util.Set;

public final class PriorityConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<SchedulingConfig.Condition> flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set<SchedulingConfig.Condition> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
