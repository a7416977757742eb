// Stand-in for the UMP consent SDK (not served): ConsentInformation as the splash screen asks
// it for a consent-info update; the same consent state as tasks.ConsentInfo.
package ads.tasks;

import app.status.ConfigHolder;

import tasks.ConsentInfo;

public final class TaskRegistry {
    public final Object lock = new Object();
    /** Whether a consent-info update has been requested. */
    public boolean requested;
    /** The parameters of the last consent-info request. */
    public ConfigHolder config;
    public final TaskExecutor taskExecutor;

    TaskRegistry(ConsentInfo consentInfo) {
        this.taskExecutor = new TaskExecutor(consentInfo.requester);
    }
}
