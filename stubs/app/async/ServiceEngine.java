// Stand-in for GMS measurement's service-side engine (not served): it knows no app, so conditional
// properties are never set or cleared.
package app.async;

public class ServiceEngine {
    public void ensureStarted() {
    }

    /** The stored metadata of an app; null: no app is stored here. */
    public AppDescriptor loadAppDescriptor(String appId) {
        return null;
    }

    public void setConditionalProperty(ConditionalProperty property, AppDescriptor app) {
    }

    public void clearConditionalProperty(ConditionalProperty property, AppDescriptor app) {
    }
}
