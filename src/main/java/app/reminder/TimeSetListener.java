/*
 * Turns the hour and minute picked in a TimePickerDialog into a Calendar for today at that time.
 * It passes that Calendar to the holder's TimeCallback if the callback is still reachable.
 */
package app.reminder;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.lang.ref.Reference;
import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ReminderDialogState holder;

    public TimeSetListener(ReminderDialogState holder) {
        this.holder = holder;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        ReminderDialogState holder = this.holder;
        Calendar calendar = Calendar.getInstance();
        // Only hour, minute and second are set, so the date stays today and milliseconds keep
        // their current value; a time already past is not moved to tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        Reference reference = holder.listener;
        if (reference != null && reference.get() != null) {
            holder.listener.get().onTimeSelected(calendar);
        }
    }
}
