/*
 * Turns a click in the sleep timer dialog into an end time for the dialog state's callback.
 */
package sleeptimer;

import android.content.DialogInterface;

import app.reminder.ReminderDialogState;

import java.util.Calendar;
import java.util.List;

/**
 * Sleep timer choice: item i of the dialog stands for minutes.get(i); the end time is handed to
 * the dialog state's listener, and -1 (off) hands null, which cancels the timer.
 */
public final class SleepTimerChoiceListener implements DialogInterface.OnClickListener {
    public final ReminderDialogState state;
    public final List<String> labels;
    public final List<Integer> minutes;

    public SleepTimerChoiceListener(ReminderDialogState state, List<String> labels, List<Integer> minutes) {
        this.state = state;
        this.labels = labels;
        this.minutes = minutes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so every click closes the dialog; negative which values, such as dialog
        // buttons send, and a missing or collected listener stop here.
        dialog.dismiss();
        if (which < 0 || which >= labels.size() || state.listener == null) return;
        ReminderDialogState.TimeCallback callback = state.listener.get();
        if (callback == null) return;
        // The index is checked against labels only, so minutes needs at least as many entries.
        int duration = minutes.get(which);
        Calendar end = null;
        // Zero or less gives null; 30 at 23:50 gives 00:20 on the next day.
        if (duration > 0) {
            end = Calendar.getInstance();
            end.add(Calendar.MINUTE, duration);
        }
        callback.onTimeSelected(end);
    }
}
