/*
 * Callback that receives a Status2 result through onResult.
 */
package app.status;

import androidx.annotation.RecentlyNonNull;

public interface ResultListener {
    void onResult(@RecentlyNonNull Status2 status);
}
