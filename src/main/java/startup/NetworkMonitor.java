/*
 * Adds nothing to AlarmPreferences; its constructor passes the activity straight to the parent.
 */
package startup;

import android.app.Activity;

import alarms.AlarmPreferences;

/**
 * alarms.AlarmPreferences under the name the main screen creates it by at start.
 */
public final class NetworkMonitor extends AlarmPreferences {

    public NetworkMonitor(Activity activity) {
        super(activity);
    }
}
