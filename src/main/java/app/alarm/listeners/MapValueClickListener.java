/*
 * Handles dialog clicks in two ways, chosen by kind. Kind 0 applies the fragment's pending
 * snoozeMinutes value to volumeFadeInDuration of the alarm in the weakly held edit view model,
 * then dismisses. Any other kind is a single-choice step: it maps the clicked position to the
 * matching key of a LinkedHashMap and stores it as selectedDuration on the activity behind an
 * AlarmInstanceActivity.ChoiceClickListener, without dismissing.
 */
package app.alarm.listeners;

import android.content.DialogInterface;

import app.data.Alarm;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapValueClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object options;

    public MapValueClickListener(Object target, int kind, Object options) {
        this.kind = kind;
        this.target = target;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                AlarmDetailFragment alarmDetailFragment = (AlarmDetailFragment) target;
                // The getClass() call only throws NullPointerException when target is null.
                alarmDetailFragment.getClass();
                if (((WeakReference) options).get() != null) {
                    AlarmEditViewModel alarmEditViewModel = (AlarmEditViewModel) ((WeakReference) options).get();
                    // A null fade-in always counts as different and is overwritten, e.g. null with
                    // 30 pending becomes 30.
                    int snoozeMinutes = alarmDetailFragment.snoozeMinutes;
                    // The alarm is left unchanged only when its fade-in value already
                    // matches.
                    if (alarmEditViewModel.alarmLive.getValue() != null && (((Alarm) alarmEditViewModel.alarmLive.getValue()).volumeFadeInDuration == null || ((Alarm) alarmEditViewModel.alarmLive.getValue()).volumeFadeInDuration.intValue() != snoozeMinutes)) {
                        ((Alarm) alarmEditViewModel.alarmLive.getValue()).volumeFadeInDuration = snoozeMinutes;
                        alarmEditViewModel.notifyChanged();
                    }
                }
                // Dismisses even when the view model has been collected.
                dialogInterface.dismiss();
                return;
            default:
                AlarmInstanceActivity.ChoiceClickListener choiceClickListener = (AlarmInstanceActivity.ChoiceClickListener) target;
                choiceClickListener.getClass();
                int index = 0;
                // The insertion order of the LinkedHashMap matches the listed choices, so which 0
                // takes the first key; an index past the end leaves selectedDuration unchanged.
                for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) options).entrySet()) {
                    if (index == which) {
                        choiceClickListener.activity.selectedDuration = ((Integer) entry.getKey()).intValue();
                        return;
                    }
                    index++;
                }
        }
    }
}
