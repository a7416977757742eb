/*
 * Gets the date picker's result and writes it into the alarm held by the edit view model.
 * notifyChanged then redraws the form and marks it unsaved. The view model is held weakly.
 */
package app.alarm.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.data.Alarm;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stores the picked day on the loaded alarm as a "yyyy-MM-dd" string.
 */
public final class AlarmDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final WeakReference viewModelRef;

    public AlarmDateSetListener(WeakReference viewModelRef) {
        this.viewModelRef = viewModelRef;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar instance = Calendar.getInstance();
        // month is zero-based as the picker gives it, matching Calendar, so 0 is January. The time
        // of day stays at the current time, which the format below drops.
        instance.set(year, month, dayOfMonth);
        // Nothing happens when the view model is gone or has no alarm loaded.
        if (this.viewModelRef.get() != null) {
            AlarmEditViewModel alarmEditViewModel = (AlarmEditViewModel) this.viewModelRef.get();
            if (alarmEditViewModel.alarmLive.getValue() != null) {
                Alarm alarm = alarmEditViewModel.alarmLive.getValue();
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. Month 2 and
                // day 5 are stored as -03-05.
                alarm.date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(instance.getTime());
                alarmEditViewModel.notifyChanged();
            }
        }
    }
}
