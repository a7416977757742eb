/*
 * Observes live data for several screens and picks the reaction by kind. Kind 0 handles page-list
 * results as ErrorResultObserver does, but with its own message and a NonFatalLogRunnable as the
 * snackbar action, and then refreshes the selection. Kind 1 leaves the home pager preferences on
 * success or shows the error. Kind 2 turns a genre choice into a navigation entry, and kind 4
 * schedules splash navigation when ready. The remaining kinds report custom errors on a resumed
 * confirm fragment, or rerun an alarm update after a failure.
 */
package app.list;

import androidx.lifecycle.Lifecycle;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.alarm.listeners.AlarmListViewModel;
import app.browse.GenreFragment;
import app.data.Alarm;
import app.data.Genre;
import app.data.Record;
import app.playback.AlarmRepository;
import app.playback.NavigationHistory;
import app.playback.NavigationStore;
import app.util2.Event;
import app.util2.MessageHelper;

import app.image.AlarmImageHelper;

import app.concurrent.BackgroundExecutor;

import telberix.ConfirmFragment;

import app.tasks.UpdateTask;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.SplashActivity;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.ui.preferences.homepager.HomePagerPreferencesFragment;

import java.util.List;

public final class UiResultObserver implements Observer {
    /**
     * Values 0 to 4 pick their own branches; every other value is the alarm-update retry.
     */
    public final int kind;

    public UiResultObserver(int kind, Object target) {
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
                // A null event, or null content, does nothing, so refreshSelection is skipped as
                // well.
                if (event != null && (detail = event.getContent()) != null) {
                    if (detail instanceof SuccessException) {
                        if (settingsFragment.getActivity() != null) {
                            if (settingsFragment.pageListViewModel.selectedPage.getValue() != null) {
                                Record recordLocal = settingsFragment.pageListViewModel.selectedPage.getValue();
                                if (recordLocal != null) {
                                    // The runnable given to the snackbar calls updatePage with the
                                    // record captured here.
                                    Runnable runnable = new NonFatalLogRunnable(settingsFragment, 0, recordLocal);

                                    Activity activity = settingsFragment.requireActivity();

                                    View v = activity.findViewById(R.id.log_page);
                                    if (v != null) {
                                        // The resource text is a format pattern filled with the
                                        // record title.
                                        String message = v.getResources().getText(2131951648).toString();
                                        message = String.format(message, AlarmImageHelper.getRecordTitle(recordLocal));
                                        MessageHelper.showSnackbar(v, message, runnable);
                                    }
                                }
                            }
                        }
                    } else if (detail instanceof BaseCustomException && settingsFragment.getActivity() != null) {
                        MessageHelper.showMessage(settingsFragment.getActivity(), ((BaseCustomException) detail).getDisplayMessage(settingsFragment.getActivity()));
                    }

                    // Runs for a success, a custom error or any other non-null content.
                    settingsFragment.refreshSelection();
                }
                break;
            case 1:
                error = (Exception) data;
                Fragment settingsFragment2 = (HomePagerPreferencesFragment) target;
                // A null exception means the operation succeeded, so the activity handles back as
                // though the user pressed it; requireActivity throws if the fragment is detached.
                // Errors that are not custom exceptions show nothing.
                if (error == null) {
                    settingsFragment2.requireActivity().onBackPressed();
                }
                else {
                    if (error instanceof BaseCustomException && settingsFragment2.getActivity() != null) {
                        MessageHelper.showMessage(settingsFragment2.getActivity(), ((BaseCustomException) error).getDisplayMessage(settingsFragment2.getActivity()));
                    }
                }
                break;
            case 2:
                Genre genre = (Genre) data;
                GenreFragment detailsFragment = (GenreFragment) target;
                // Without a main view model the genre change is dropped.
                if (detailsFragment.mainViewModel != null) {
                    NavigationStore.GenreFilter details;
                    // A null genre still yields a filter, with a null id and a null name;
                    // otherwise the name is taken for the fragment's locale.
                    if (genre != null)
                        details = new NavigationStore.GenreFilter(genre.id, genre.getName(detailsFragment.locale));
                    else
                        details = new NavigationStore.GenreFilter(null, null);

                    LifecycleOwner viewOwner = detailsFragment.getViewLifecycleOwner();
                    // The view lifecycle owner is initialised before its state is read.
                    // Navigation is posted only while the view is at least RESUMED, so changes
                    // arriving in the background are dropped.
                    if (viewOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                        detailsFragment.mainViewModel.setEntry(new NavigationHistory.NavigationStoreMarker(new NavigationStore.NavigationList(140, details)));
                }
                break;
            case 3:
                error = (Exception) data;
                Fragment settingsFragment3 = (ConfirmFragment) target;
                // A message shows only while the fragment is at least RESUMED and attached and the
                // error is a custom exception; null fails the instanceof test.
                if (settingsFragment3.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && error != null && error instanceof BaseCustomException && settingsFragment3.getActivity() != null) {
                    MessageHelper.showMessage(settingsFragment3.getActivity(), ((BaseCustomException) error).getDisplayMessage(settingsFragment3.getActivity()));
                }
                break;
            case 4:
                Boolean ready = (Boolean) data;
                detail = (SplashActivity) target;
                final int flags = SplashActivity.defaultFlags;
                // This is an identity match on Boolean.TRUE, so false or null leaves navigation
                // unscheduled.
                if (ready == Boolean.TRUE) {
                    ((SplashActivity)detail).scheduleNavigation();
                }
                break;
            default:
                error = (Exception) data;
                detail = (AlarmListViewModel) target;
                // A null exception means no failure, and nothing is done.
                if (error != null) {
                    LiveData<Alarm> TypeMapping = ((AlarmListViewModel) detail).selectedLive;
                    // Both the selected alarm and the loaded alarm list must be present before the
                    // update is queued.
                    if (TypeMapping.getValue() != null) {
                        AlarmRepository repository = ((AlarmListViewModel) detail).getRepository();
                        androidx.lifecycle.LiveData<List<Alarm>> result = ((AlarmListViewModel) detail).alarmsLive;
                        final Alarm alarmLocal = TypeMapping.getValue();
                        if (result.getValue() != null) {
                            // The update gets the repository, the alarms live data and the
                            // selected alarm, and runs on the background executor.
                            BackgroundExecutor.execute(new UpdateTask(repository, result, alarmLocal, 3));
                        }
                    }
                }
                break;
        }
    }
}
