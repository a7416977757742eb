// Stand-in for the UMP consent SDK (not served): the listener told that a consent form could
// not load; it passes the error on. The int is the kind of the SDK's merged class.
package E1;

import app.status.ActivityRequester;
import app.status.Status2;

public final class b_2 {
    public final ActivityRequester.ActivityCallback listener;

    public b_2(int kind, ActivityRequester.ActivityCallback listener) {
        this.listener = listener;
    }

    public void k(Status2 error) {
        listener.onResult(error);
    }
}
