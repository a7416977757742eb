// Stand-in for Firebase Crashlytics' controller (not served): events published to it (such as
// data collection changes) change nothing, as the stand-in reports nothing.
package app.tasks;

import events.Event;

public final class CrashlyticsController {
    public void handleEvent(Event event) {
    }
}
