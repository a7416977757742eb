/*
 * labelFor reads date as epoch milliseconds and formats the date in MEDIUM style and the time in
 * SHORT; it builds a new formatter on every call, so no DateFormat is shared across threads.
 */
package format;

import java.text.DateFormat;
import java.util.Date;

/**
 * Labels for recordings that have no title.
 */
public final class RecordLabels {
    /**
     * The recording date and time in the default locale's medium format; an unknown date gives "".
     */
    public static String labelFor(Long date) {
        if (date == null) {
            return "";
        }
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(date));
    }
}
