// Stand-in for the UMP consent SDK (not served): tells the privacy options listener that there
// is no form to show. The int is the kind of the SDK's merged class; here it is always that.
package tasks;

import app.status.ActivityRequester;
import app.status.Status2;

public final class PostedCallback implements Runnable {
    public final ActivityRequester.ActivityCallback listener;

    public PostedCallback(int kind, ActivityRequester.ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(new Status2("No valid response received yet.", 3));
    }
}
