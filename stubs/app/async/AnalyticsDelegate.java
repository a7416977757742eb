// Stand-in for GMS measurement's front-end delegate (not served): with no measurement here,
// consent changes are not stored or passed on.
package app.async;

public class AnalyticsDelegate {
    public void applyConsent(ConsentState consent) {
    }

    public static void storeConsent(AnalyticsDelegate delegate, ConsentState consent, long timeMillis, boolean fromService, boolean changed) {
    }

    public static void notifyConsentChange(AnalyticsDelegate delegate, ConsentState consent, ConsentState previous) {
    }
}
