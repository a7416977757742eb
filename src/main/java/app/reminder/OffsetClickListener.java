/*
 * Handles a tap in a reminder-offset dialog by using the tapped index to look up a minute offset
 * in offsets. A non-negative offset becomes a Calendar that many minutes from now, which goes to
 * the holder's TimeCallback. A negative offset instead opens a TimePickerDialog, and its
 * TimeSetListener reports the picked time through the same holder.
 */
package app.reminder;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Calendar;

import idu.com.radio.radyoturk.R;
import app.util2.SettingsStore;

public final class OffsetClickListener implements DialogInterface.OnClickListener {
    public final ReminderDialogState holder;
    public final ArrayList options;
    public final ArrayList offsets;

    public OffsetClickListener(ReminderDialogState holder, ArrayList options, ArrayList offsets) {
        this.holder = holder;
        this.options = options;
        this.offsets = offsets;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int index) {
        ReminderDialogState holder = this.holder;
        Integer offset = null;
        // offsets is indexed by the position tapped in options.
        if (index >= 0 && index <= options.size()) {
            offset = (Integer) offsets.get(index);
        }
        // A null entry makes the tap do nothing.
        if (offset != null) {
            int minutes = offset;
            // A negative entry such as -1 means "pick a time" rather than an offset; nothing
            // happens if the activity has been collected.
            if (minutes < 0) {
                if (holder.activity.get() != null) {
                    TimeSetListener timeSetListener = new TimeSetListener(holder);
                    Calendar now = Calendar.getInstance();
                    // Theme mode 20 selects the watch picker style; the picker opens at the
                    // current hour and minute, in 24-hour view.
                    TimePickerDialog d = new TimePickerDialog(holder.activity.get(), SettingsStore.getThemeMode(holder.activity.get()) != 20 ? R.style.MyTimePickerTheme : R.style.MyWatchTimePickerTheme, timeSetListener, now.get(11), now.get(12), true);
                    d.show();
                    return;
                }
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, minutes);
            Reference reference = holder.listener;
            // The callback is held weakly, so it may already be collected, and then the selection
            // is dropped.
            if (reference != null && reference.get() != null) {
                holder.listener.get().onTimeSelected(calendar);
            }
        }
    }
}
