package selection;

import android.content.DialogInterface;
import android.content.Intent;

import java.lang.ref.WeakReference;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;
import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Kind 2 keeps the settings screen's album image choice; kind 3 takes the choice of the alarm editor's source list (0 a station, 1 a recording) and opens
 * the matching picker; kind 4 is the positive button of the ringing alarm's snooze dialog and
 * snoozes for the chosen time.
 */
public class AlarmTypeSelectListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public AlarmTypeSelectListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 2: {
                // The album image choice of the settings screen: the picked index is the option
                // value, kept until the dialog's confirm button stores it.
                PreferencesActivity activity = (PreferencesActivity) target;
                activity.pendingIntegerRef = new WeakReference<>(Integer.valueOf(which));
                return;
            }
            case 3:
                AlarmDetailFragment fragment = (AlarmDetailFragment) target;
                dialogInterface.dismiss();
                if (fragment.listener != null) {
                    // AlarmActivity shows the station list from onEditAlarm and the recordings
                    // from onDeleteAlarm.
                    if (which == 0) {
                        fragment.listener.onEditAlarm();
                    } else if (which == 1) {
                        fragment.listener.onDeleteAlarm();
                    }
                }
                return;
            default:
                AlarmInstanceActivity activity = ((AlarmInstanceActivity.ChoiceClickListener) target).activity;
                dialogInterface.dismiss();
                Intent intent = RadioPlayerService.createIntent(activity,
                        "idu.com.radio.radyoturk.service.radioplayerservice.action.snoozeAlarm");
                intent.putExtra("alarmSnoozeDuration", activity.selectedDuration);
                activity.startService(intent);
                activity.finish();
        }
    }
}
