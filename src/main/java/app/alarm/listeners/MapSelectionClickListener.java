/*
 * Handles dialog clicks in two ways, chosen by kind. Kind 0 maps a list position to the key at the
 * same position in a LinkedHashMap of options and stores it as the fragment's snoozeMinutes,
 * leaving the dialog open. Any other kind dismisses first, then runs target as a Runnable on the
 * positive button, or options as an optional CancelAction on the negative.
 */
package app.alarm.listeners;

import android.content.DialogInterface;

import actions.CancelAction;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapSelectionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object options;

    public MapSelectionClickListener(Object target, int kind, Object options) {
        this.kind = kind;
        this.target = target;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                AlarmDetailFragment alarmDetailFragment = (AlarmDetailFragment) target;
                alarmDetailFragment.getClass();
                int index = 0;
                // LinkedHashMap iterates in insertion order, so the n-th entry matches the n-th
                // listed item; e.g. which 2 picks the third key, and a position past the end
                // changes nothing.
                for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) options).entrySet()) {
                    if (index == which) {
                        alarmDetailFragment.snoozeMinutes = (Integer) entry.getKey();
                        return;
                    }
                    index++;
                }
                return;
            default:
                // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; any other value returns without
                // dismissing.
                if (which != -2) {
                    if (which == -1) {
                        dialogInterface.dismiss();
                        ((Runnable) target).run();
                        return;
                    }
                    return;
                }
                dialogInterface.dismiss();
                CancelAction cancelAction = (CancelAction) options;
                if (cancelAction != null) {
                    cancelAction.run();
                    return;
                }
                return;
        }
    }
}
