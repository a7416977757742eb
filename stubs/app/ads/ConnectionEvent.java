// Stand-in for play-services-base (not served): GoogleApiManager's sign-out callback of one
// connection.
package app.ads;

public final class ConnectionEvent {
    public ApiConnection connection;
}
