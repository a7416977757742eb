// Stand-in for play-services-base's GoogleApiManager connection of one API (internal, not public):
// no Google API client connects here, so there are no queued calls to run once connected.
package app.ads;

public class ApiConnection {
    public void handleConnected() {
    }
}
