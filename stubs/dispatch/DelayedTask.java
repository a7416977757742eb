// Stand-in for the UMP consent SDK (not served): tells the listener there is no consent
// information. The int is the kind of the SDK's merged class; here it is always that.
package dispatch;

import app.status.ActivityRequester;
import app.status.Status2;

public final class DelayedTask implements Runnable {
    public final ActivityRequester.ActivityCallback listener;

    public DelayedTask(int kind, ActivityRequester.ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(new Status2("No consent information available.", 1));
    }
}
