/*
 * Relays a time picked in the reminder dialog to the main activity's player view model by posting
 * an ArgRunnable tagged 1 on the shared executor.
 */
package app.click;

import java.util.Calendar;

import app.dispatch2.ArgRunnable;
import app.reminder.ReminderDialogState;
import app.util2.AppExecutors;

public final class CalendarListener implements ReminderDialogState.TimeCallback {
    public final MainActivity activity;

    public CalendarListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onTimeSelected(Calendar value) {
        PlayerViewModel viewModel = activity.mainViewModel;
        // Without a view model the selection is dropped and nothing is posted.
        if (viewModel != null) {
            AppExecutors.getInstance().execute(new ArgRunnable(viewModel, 1, value));
        }
    }
}
