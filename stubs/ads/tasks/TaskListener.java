// Stand-in for Firebase Analytics connector's AnalyticsConnectorListener (not served): the
// listener registered for an origin; nothing here calls it.
package ads.tasks;

public interface TaskListener {
}
