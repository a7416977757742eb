/*
 * Writes a volume value onto the alarm held by the edit view model, which it reaches through a
 * weak reference, and signals a change only when the value really differs.
 */
package app.alarm.listeners;

import app.data.Alarm;
import app.util2.ProgressCallback;

import java.lang.ref.WeakReference;

/**
 * Result of the alarm volume dialog (10 to 100): stores the percent on the loaded alarm.
 */
public final class AlarmVolumeListener implements ProgressCallback {
    /**
     * Raw reference that must point to an AlarmEditViewModel, since setValue casts whatever it
     * returns.
     */
    public final WeakReference viewModelRef;

    public AlarmVolumeListener(WeakReference viewModelRef) {
        this.viewModelRef = viewModelRef;
    }

    @Override
    public final void setValue(int value) {
        // A cleared reference means the value is dropped.
        if (this.viewModelRef.get() != null) {
            AlarmEditViewModel alarmEditViewModel = (AlarmEditViewModel) this.viewModelRef.get();
            Alarm alarm = alarmEditViewModel.alarmLive.getValue();
            // With no alarm loaded nothing is stored; setting 40 on an alarm already at 40 skips
            // notifyChanged.
            if (alarm != null && alarm.volumeLevel != value) {
                alarm.volumeLevel = value;
                alarmEditViewModel.notifyChanged();
            }
        }
    }
}
