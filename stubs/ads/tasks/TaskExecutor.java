// Stand-in for the UMP consent SDK (not served): the consent-info request handler as the splash
// screen uses it; the same handler and executor as tasks.ConsentRequester.
package ads.tasks;

import java.util.concurrent.Executor;

import tasks.ConsentRequester;

public final class TaskExecutor {
    public final Executor backgroundExecutor;
    final ConsentRequester requester;

    TaskExecutor(ConsentRequester requester) {
        this.requester = requester;
        this.backgroundExecutor = requester.executor;
    }
}
