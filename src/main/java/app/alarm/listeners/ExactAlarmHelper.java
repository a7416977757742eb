/*
 * Fetches the AlarmManager system service once, at construction, and keeps it.
 */
package app.alarm.listeners;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Holds the system AlarmManager the alarm repository schedules with.
 */
public final class ExactAlarmHelper {
    public final AlarmManager alarmManager;

    public ExactAlarmHelper(Context context) {
        // getSystemService can return null, and then the field stays null.
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
