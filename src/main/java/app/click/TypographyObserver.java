/*
 * Dispatches each LiveData change by kind, and only kind 1 acts. That kind casts the value to
 * Calendar, where null passes the cast, and hands it to the activity; every other kind ignores all
 * changes.
 */
package app.click;

import androidx.lifecycle.Observer;

import java.util.Calendar;

/**
 * Observer of the main screen. Kind 1: the sleep timer's end time (null when no timer runs) sets
 * the sleep timer icon and status.
 */
public final class TypographyObserver implements Observer<Object> {
    public final MainActivity activity;
    public final int kind;

    public TypographyObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            activity.updateSleepTimerIcon((Calendar) value);
        }
    }
}
