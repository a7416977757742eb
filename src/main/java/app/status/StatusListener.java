/*
 * Callback that receives a Status2 through onStatus.
 */
package app.status;

import androidx.annotation.RecentlyNonNull;

public interface StatusListener {
    void onStatus(@RecentlyNonNull Status2 status);
}
