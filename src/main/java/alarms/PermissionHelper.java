/*
 * A thin subclass: setActive only calls request, so every check and the dialog itself come from
 * AlarmStore.
 */
package alarms;

import android.app.Activity;

/**
 * The exact-alarm prompt of AlarmStore under the name the alarm activity uses.
 */
public class PermissionHelper extends AlarmStore {

    public PermissionHelper(Activity activity) {
        super(activity);
    }

    public void setActive(boolean cancelable) {
        request(cancelable);
    }
}
