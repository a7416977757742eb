// Stand-in for GMS measurement's service connection (not served): holds the client it connects
// for; nothing binds it here.
package app.async;

public class ClientHolder {
    public TaskQueue queue;
    public volatile boolean connecting;
}
