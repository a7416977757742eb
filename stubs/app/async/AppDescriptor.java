// Stand-in for GMS measurement's AppMetadata (not served): identifies the calling app, as a
// ClientHandle does.
package app.async;

public class AppDescriptor extends ClientHandle {
}
