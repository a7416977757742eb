/*
 * Adds nothing to AlarmStore; the constructor only forwards the activity.
 */
package startup;

import android.app.Activity;

import alarms.AlarmStore;

/**
 * alarms.AlarmStore under the name the main screen creates it by at start.
 */
public final class RoutingService extends AlarmStore {

    public RoutingService(Activity activity) {
        super(activity);
    }
}
