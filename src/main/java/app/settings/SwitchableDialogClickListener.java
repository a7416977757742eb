/*
 * A single dialog click listener serves three dialogs, chosen by mode, with owner and data cast
 * for each mode. Mode 0 saves the rating interval pending in a PreferencesActivity. Mode 1 sets an
 * alarm fragment's volume from the position of the clicked item. Any other mode runs one of two
 * actions, depending on whether the positive or negative button was pressed.
 */
package app.settings;

import app.dispatch.DispatchTask;
import app.dispatch3.PositiveAction;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SwitchableDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 is the rating interval, 1 the alarm volume, and any other value the two-action button
     * dialog.
     */
    public final int mode;
    public final Object owner;
    public final Object data;

    public SwitchableDialogClickListener(Object owner, int mode, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface i, int which) {
        switch (mode) {
            case 0: {

                PreferencesActivity p = (PreferencesActivity) owner;
                WeakReference r = (WeakReference) data;
                // Nothing is saved, and the dialog stays open, unless the weakly held data and the
                // pending interval are both still present.
                if (r.get() != null) {
                    if (p.pendingIntegerRefB.get() != null) {
                        PreferencesManager manager = p.preferencesManager;
                        Integer interval = p.pendingIntegerRefB.get();
                        // The field and the stored RatingInterval key get the same value, keeping
                        // memory and storage in step.
                        manager.ratingInterval = interval;
                        manager.putInt("RatingInterval", interval);
                        i.dismiss();
                    }
                }

                return;
            }

            case 1: {

                // The selected item index maps to the key at the same position in the map
                AlarmDetailFragment fragment = (AlarmDetailFragment) owner;
                Iterator it = ((LinkedHashMap) data).entrySet().iterator();
                // LinkedHashMap iterates in insertion order, which keeps positions stable; which 2
                // stops on the third entry and takes its key, while an index at or beyond the map
                // size leaves volume unchanged.
                int count = 0;
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    if (count == which) {
                        fragment.volume = (Integer) pair.getKey();
                        break;
                    }
                    count++;
                }

                return;
            }

            default: {

                // Positive dismisses the dialog before running the owner task, and negative runs
                // the data action before dismissing; the neutral button and list-item indexes are
                // ignored.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        i.dismiss();
                        ((DispatchTask) owner).run();
                        break;
                    }

                    case DialogInterface.BUTTON_NEGATIVE:
                        ((PositiveAction) data).run();
                        i.dismiss();
                        break;
                }

                return;
            }
        }

    }
}
