// Stand-in for the UMP consent SDK (not served): tells the listener the form was dismissed
// without error. The int is the kind of the SDK's merged class; here it is always that.
package callbacks;

import app.status.ActivityRequester;

public final class CallbackRunnable implements Runnable {
    public final ActivityRequester.ActivityCallback listener;

    public CallbackRunnable(int kind, ActivityRequester.ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(null);
    }
}
