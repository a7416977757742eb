/*
 * Formats only the time of day, in the default locale and the JVM's default time zone rather than
 * the Calendar's own zone.
 */
package app.alarm;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * How the alarm screens write an alarm's time of day.
 */
public final class TimeFormat {

    /**
     * The time in the short style of the default locale (e.g. "7:05 AM" or "07:05"); an empty
     * string for no time.
     */
    public static String format(Calendar calendar) {
        return calendar != null ? DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.getTime()) : "";
    }
}
