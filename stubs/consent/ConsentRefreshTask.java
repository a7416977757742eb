// Stand-in for GMS measurement's consent refresh call (not served): would send the stored consent
// to the measurement service; with no service here it logs that and stops.
package consent;

import app.async.TaskQueue;

public final class ConsentRefreshTask implements Runnable {
    public TaskQueue taskQueue;

    @Override
    public void run() {
        if (taskQueue.service == null) {
            taskQueue.log().error.log("Failed to send consent settings to service");
        }
    }
}
