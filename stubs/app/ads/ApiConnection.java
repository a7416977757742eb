// Stand-in for play-services-base's GoogleApiManager connection of one API (internal, not public):
// no Google API client connects here, so there are no queued calls to run once connected.
package app.ads;

import com.google.android.gms.common.api.a_2;

public class ApiConnection {
    /** The API client of this connection. */
    public a_2.e_2 client;

    public void handleConnected() {
    }
}
