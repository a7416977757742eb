/*
 * Holds the edit view model weakly. When the name dialog returns, it changes the alarm's name in
 * place and calls notifyChanged.
 */
package app.alarm.listeners;

import app.data.Alarm;
import app.util2.StringCallback;

import java.lang.ref.WeakReference;

/**
 * Result of the alarm name dialog: stores the entered name on the loaded alarm.
 */
public final class AlarmLabelListener implements StringCallback {
    public final WeakReference viewModelRef;

    public AlarmLabelListener(WeakReference viewModelRef) {
        this.viewModelRef = viewModelRef;
    }

    @Override
    public final void onResult(String text) {
        if (this.viewModelRef.get() != null) {
            AlarmEditViewModel alarmEditViewModel = (AlarmEditViewModel) this.viewModelRef.get();
            Alarm alarm = alarmEditViewModel.alarmLive.getValue();
            // Only a different name marks the form unsaved: entering the same name, or having no
            // alarm loaded, changes nothing. A null stored name always counts as a change, even
            // when text is null too.
            if (alarm != null && (alarm.name == null || !alarm.name.equals(text))) {
                alarm.name = text;
                alarmEditViewModel.notifyChanged();
            }
        }
    }
}
