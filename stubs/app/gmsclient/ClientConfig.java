// Stand-in for play-services-base's ClientSettings (not served): the settings a GMS client is
// built with; nothing is read from it here.
package app.gmsclient;

public final class ClientConfig {
}
