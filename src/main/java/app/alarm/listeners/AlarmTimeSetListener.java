/*
 * Receives a time-picker result and writes the chosen hour and minute into the edited alarm as
 * "HH:mm:ss" text with zero seconds, then marks the view model dirty and notifies it. The view
 * model is held weakly, and nothing happens if it is gone or has no alarm.
 */
package app.alarm.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.data.Alarm;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final WeakReference viewModelRef;

    public AlarmTimeSetListener(WeakReference viewModelRef) {
        this.viewModelRef = viewModelRef;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Calendar instance = Calendar.getInstance();
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; only the time part is kept,
        // e.g. 7 and 5 become "07:05:00".
        instance.set(11, hourOfDay);
        instance.set(12, minute);
        instance.set(13, 0);
        if (this.viewModelRef.get() != null) {
            AlarmEditViewModel alarmEditViewModel = (AlarmEditViewModel) this.viewModelRef.get();
            if (alarmEditViewModel.alarmLive.getValue() != null) {
                Alarm alarm = (Alarm) alarmEditViewModel.alarmLive.getValue();
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                alarm.time = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(instance.getTime());
                alarmEditViewModel.markDirty();
                alarmEditViewModel.notifyChanged();
            }
        }
    }
}
