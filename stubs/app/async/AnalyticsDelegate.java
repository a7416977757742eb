// Stand-in for GMS measurement's front-end delegate (not served): with no measurement here,
// consent changes are not stored or passed on.
package app.async;

import android.os.Bundle;

import app.component.MeasurementComponent;
import measurement.CoreClient;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDelegate extends CoreClient {
    public AnalyticsState referrerState;
    private final SessionPrefs prefs = new SessionPrefs();
    private final List<EventRecord> pendingEvents = new ArrayList<>();
    private final EventLogger logger = new EventLogger();

    public void assertOnWorker() {
    }

    public SessionPrefs prefs() {
        return prefs;
    }

    /** Records waiting to be sent; with no measurement here they are only dropped on flush. */
    public List<EventRecord> pendingEvents() {
        return pendingEvents;
    }

    public void flushEvents() {
        pendingEvents.clear();
    }

    public MeasurementComponent component() {
        return new MeasurementComponent(core, prefs);
    }

    public void logEvent(String origin, String name, Bundle params) {
    }

    public void applyConsent(ConsentState consent) {
    }

    public static void storeConsent(AnalyticsDelegate delegate, ConsentState consent, long timeMillis, boolean fromService, boolean changed) {
    }

    public static void notifyConsentChange(AnalyticsDelegate delegate, ConsentState consent, ConsentState previous) {
    }

    @Override
    public SessionPrefs getPrefs() {
        return prefs;
    }

    @Override
    public EventLogger log() {
        return logger;
    }

    public void checkOnWorker() {
    }

    public void checkReady() {
    }

    /** Would read the stored consent again and pass it on; nothing is stored here. */
    public void refresh() {
    }
}
