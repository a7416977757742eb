// Stand-in for GMS measurement's consent settings (not served): nothing is granted here.
package app.async;

public class ConsentSettings {
    public enum Kind {
        AD_STORAGE, ANALYTICS_STORAGE
    }

    public boolean isGranted(Kind kind) {
        return false;
    }
}
