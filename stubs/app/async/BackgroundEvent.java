// Stand-in for GMS measurement's app-backgrounded call (not served): the core it is for and when
// it happened.
package app.async;

public class BackgroundEvent {
    public AnalyticsCore owner;
    public long elapsedMillis;
    public long timestampMillis;
}
