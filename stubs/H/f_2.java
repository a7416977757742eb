// Stand-in for the UMP consent SDK (not served): the listener that shows a consent form once it
// is loaded over the activity.
package H;

import android.app.Activity;

import app.status.ActivityRequester;

public final class f_2 {
    public final Activity activity;
    public final ActivityRequester.ActivityCallback listener;

    public f_2(Activity activity, ActivityRequester.ActivityCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
