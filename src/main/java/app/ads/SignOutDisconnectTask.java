/*
 * Takes the client from the ApiConnection of the owner and passes to its e method a message naming
 * the class of the client as signed out and disconnecting.
 */
package app.ads;

public final class SignOutDisconnectTask implements Runnable {
    public final ConnectionEvent owner;

    public SignOutDisconnectTask(ConnectionEvent owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        com.google.android.gms.common.api.a_2.e_2 client = ((ApiConnection) this.owner.connection).client;
        client.e(client.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
