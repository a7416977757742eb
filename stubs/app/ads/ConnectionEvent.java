// Stand-in for play-services-base's GoogleApiManager sign-out callback (internal, not public): holds
// the connection whose client is disconnected once the user is signed out.
package app.ads;

public class ConnectionEvent {
    public final ApiConnection connection;

    public ConnectionEvent(ApiConnection connection) {
        this.connection = connection;
    }
}
