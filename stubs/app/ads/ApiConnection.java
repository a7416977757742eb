// Stand-in for play-services-base (not served): GoogleApiManager's connection of one API.
package app.ads;

public final class ApiConnection {
    public com.google.android.gms.common.api.a_2.e_2 client;
    public boolean connected;

    public void handleConnected() {
        connected = true;
    }

    public void handleSuspended(int cause) {
        connected = false;
    }
}
