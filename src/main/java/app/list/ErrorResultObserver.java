/*
 * Reacts to a live data change in one of two ways picked by kind. For kind 0 the value is an event
 * from a page list fragment's view model. A success shows a snackbar naming the selected record,
 * with an ActionRunnable that reapplies that record; a custom error shows its display message; and
 * any event with content then triggers onSelectionUpdated. Any other kind treats the value as an
 * exception and stores in the alarm edit view model whether it was non-null.
 */
package app.list;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import app.alarm.listeners.AlarmEditViewModel;
import app.data.Record;
import app.util2.Event;
import app.util2.MessageHelper;

import app.image.AlarmImageHelper;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.exception.SuccessException;

public final class ErrorResultObserver implements Observer {
    /**
     * A value of 0 selects the page-list branch; every other value selects the alarm-saving
     * branch.
     */
    public final int kind;

    public ErrorResultObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void onChanged(Object data) {
        Event event;
        Object detail;
        Exception error;
        switch (kind) {
            case 0:
                event = (Event) data;
                PageListFragment settingsFragment = (PageListFragment) target;
                // A null event, or an event whose content is null, does nothing at all, so
                // onSelectionUpdated is skipped too.
                if (event != null && (detail = event.getContent()) != null) {
                    if (detail instanceof SuccessException) {

                        // The attached check guards the requireActivity call below, which throws
                        // IllegalStateException when the fragment has no activity.
                        if (settingsFragment.getActivity() != null) {
                            if (settingsFragment.pageListViewModel.selectedPage.getValue() != null) {
                                Record recordLocal = settingsFragment.pageListViewModel.selectedPage.getValue();
                                if (recordLocal != null) {
                                    Runnable runnable = new ActionRunnable(settingsFragment, 0, recordLocal);

                                    Activity activity = settingsFragment.requireActivity();

                                    // The snackbar is anchored on the log_page view; if the
                                    // activity has no such view, no snackbar appears, but
                                    // onSelectionUpdated still runs.
                                    View v = activity.findViewById(R.id.log_page);
                                    if (v != null) {
                                        String message = v.getResources().getText(2131951649).toString();
                                        // The resource text is used as a format pattern whose
                                        // single argument is the record title.
                                        message = String.format(message, AlarmImageHelper.getRecordTitle(recordLocal));
                                        MessageHelper.showSnackbar(v, message, runnable);
                                    }
                                }
                            }
                        }
                    } else if (detail instanceof BaseCustomException && settingsFragment.getActivity() != null) {
                        MessageHelper.showMessage(settingsFragment.getActivity(), ((BaseCustomException) detail).getDisplayMessage(settingsFragment.getActivity()));
                    }

                    // Runs after a success, a custom error or any other non-null content alike.
                    settingsFragment.onSelectionUpdated();
                }
                break;
            default:
                error = (Exception) data;
                // A null exception means success, so the flag becomes false; any exception sets it
                // true. setValue is used because observers are called on the main thread.
                detail = (AlarmEditViewModel) target;
                boolean failed = false;
                if (error != null) {
                    failed = true;
                }
                ((AlarmEditViewModel) detail).savingLive.setValue(failed);
                break;
        }
    }
}
