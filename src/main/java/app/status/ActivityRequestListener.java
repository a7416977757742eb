/*
 * Callback interface that receives an ActivityRequester through onRequest.
 */
package app.status;

import androidx.annotation.RecentlyNonNull;

public interface ActivityRequestListener {
    void onRequest(@RecentlyNonNull ActivityRequester result);
}
