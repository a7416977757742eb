// Stand-in for GMS measurement's AppMetadata (not served): identifies the calling app.
package app.async;

public class ClientHandle {
    public String key;
}
