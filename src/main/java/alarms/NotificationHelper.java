/*
 * A thin subclass: setActive only calls request, so whether the dialog appears and how it closes
 * is decided by AlarmPreferences.
 */
package alarms;

import android.app.Activity;

/**
 * The full-screen-intent prompt of AlarmPreferences under the name the alarm activity uses.
 */
public class NotificationHelper extends AlarmPreferences {

    public NotificationHelper(Activity activity) {
        super(activity);
    }

    public void setActive(boolean cancelable) {
        request(cancelable);
    }
}
