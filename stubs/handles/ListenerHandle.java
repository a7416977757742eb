// Stand-in for Firebase Analytics connector's AnalyticsConnectorHandle (not served): the handle
// returned when a listener is registered.
package handles;

public interface ListenerHandle {
}
