/*
 * Starts a request against an Activity and reports its outcome as a Status2 through
 * ActivityCallback.
 */
package app.status;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

public interface ActivityRequester {
    interface ActivityCallback {
        void onResult(Status2 status);
    }

    void request(@RecentlyNonNull Activity activity, @RecentlyNonNull ActivityCallback listener);
}
