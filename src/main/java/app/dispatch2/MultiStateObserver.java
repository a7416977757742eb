/*
 * Receives LiveData changes and routes each one to one of nine branches, chosen by the kind given
 * at construction, with the target cast to the screen or view model that kind serves. Branches
 * either act on the UI directly or post follow-up values and tasks. Several check the view
 * lifecycle first and do nothing unless it is at least RESUMED. Events read with
 * getContentIfNotHandled are consumed only once across observers. Splash progress arrives as a
 * Pair of a percentage and a string resource id.
 */
package app.dispatch2;

import app.click.MainActivity;
import app.click.StateUpdateTask;
import app.click.PlayerViewModel;

import app.async.PlatformAdapter;

import android.os.Build;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import idu.com.helperlib.motionLayout.ExpandableMotionLayout;
import idu.com.radio.radyoturk.SplashActivity;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesFragment;

import app.alarm.listeners.SuggestionAdapter;
import app.alarm.listeners.SuggestionFragment;
import app.alarm.listeners.AlarmEditViewModel;

import java.util.ArrayList;

import app.billing.ViewUtils;
import app.data.Alarm;
import app.picker.RadioPicker;
import app.splash.SplashViewModel;
import app.startup.ConsentManager;
import app.util2.AppExecutors;
import app.util2.Event;
import app.util2.MessageHelper;
import app.playback.MediaControllerHolder;
import app.browse.EmptyStateFragment;

public final class MultiStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public MultiStateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Case 2 clears playing unless the playing LiveData holds TRUE; mode stays 0 for every
        // update.
        boolean playing = true;
        int mode = 0;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Event event = (Event) value;
                BaseListFragment fragment = (BaseListFragment) target;
                LifecycleOwner lifecycle = fragment.getViewLifecycleOwner();
                Lifecycle.State currentState = lifecycle.getLifecycle().getCurrentState();
                Lifecycle.State resumedState = Lifecycle.State.RESUMED;
                // When the view is not resumed, the event is left unread, so it is not consumed
                // and can still be handled later.
                if (currentState.compareTo(resumedState) >= 0 && event != null) {
                    String str = (String) event.getContentIfNotHandled();
                    if (str == null || str.isEmpty()) {
                        return;
                    }
                    // The text must be a number; parseLong throws on anything else and nothing
                    // here catches it.
                    long parseLong = Long.parseLong(str);
                    // Ids of 10000000 or more scroll to 0 instead: "42" scrolls to 42, "12000000"
                    // to 0.
                    fragment.scrollToItemById(parseLong < 10000000 ? parseLong : 0L);
                    return;
                }
                return;
            case 1:
                Event expandEvent = (Event) value;
                int requestCode = MainActivity.REQUEST_CODE;
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.getClass();
                if (expandEvent != null) {
                    Boolean flag = (Boolean) expandEvent.getContentIfNotHandled();
                    if (flag != null) {
                        // TRUE with the layout expanded first tries to open the pending target and
                        // collapses only if that returns false; FALSE, or TRUE with the layout not
                        // expanded, updates player visibility instead.
                        if (flag == Boolean.TRUE && mainActivity.motionLayout.isExpanded()) {
                            if (!mainActivity.openPending(mainActivity.pendingTarget, mainActivity.pendingArgs)) {
                                ExpandableMotionLayout expandableMotionLayout = mainActivity.motionLayout;
                                expandableMotionLayout.transitionToState(expandableMotionLayout.collapsedState);
                            }
                        } else {
                            mainActivity.updatePlayerVisibility();
                        }
                    }
                }
                return;
            case 2:
                MediaControllerHolder.PlaybackInfo playerState = (MediaControllerHolder.PlaybackInfo) value;
                PlayerViewModel playerViewModel = (PlayerViewModel) target;
                if (playerState != null) {
                    // A null value keeps the previous default track but still triggers the state
                    // update below.
                    playerViewModel.defaultTrack = playerState;
                }
                LiveData liveData = playerViewModel.playing;
                // A null playing value counts as not playing.
                if (liveData.getValue() == null || ((Boolean) liveData.getValue()) != Boolean.TRUE) {
                    playing = false;
                }
                StateUpdateTask stateUpdateTask = new StateUpdateTask(playerViewModel, playing, mode);
                // The state update runs on the shared executor rather than in this callback.
                AppExecutors.getInstance().execute(stateUpdateTask);
                return;
            case 3:
                Exception exc = (Exception) value;
                EmptyStateFragment emptyStateFragment = (EmptyStateFragment) target;
                // A message is shown only when the fragment is resumed, the error is a
                // BaseCustomException and an activity is attached; other errors are ignored.
                if (emptyStateFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && exc != null && (exc instanceof BaseCustomException) && emptyStateFragment.getActivity() != null) {
                    MessageHelper.showMessage(emptyStateFragment.getActivity(), ((BaseCustomException) exc).getDisplayMessage(emptyStateFragment.getActivity()));
                    return;
                }
                return;
            case 4:
                Exception syncException = (Exception) value;
                SplashViewModel syncViewModel = (SplashViewModel) target;
                if (syncException != null) {
                    // On failure the progress jumps to 100 with a fixed status resource, then the
                    // error is posted as an Event so it is handled once.
                    syncViewModel.progress.postValue(new Pair<>(100, 2131952363));
                    syncViewModel.syncError.postValue(new Event<>(syncException));
                    return;
                }
                // A null exception means the sync succeeded.
                syncViewModel.finishSync();
                return;
            case 5:
                Pair pair = (Pair) value;
                int splashCode = SplashActivity.REQUEST_CODE;
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.getClass();
                if (pair != null) {
                    Object first = pair.first;
                    // Both the percentage (first) and the string resource id (second) are needed;
                    // a partial pair changes nothing.
                    if (first == null || pair.second == null) {
                        return;
                    }
                    ConsentManager manager = splashActivity.consentManager;
                    if (manager != null) {
                        // A TCF request goes through the consent controller on each complete
                        // progress update while a consent manager exists.
                        PlatformAdapter platformAdapter = new PlatformAdapter(10);
                        manager.controller.requestTCF(platformAdapter);
                    }
                    // Visibility 0 is View.VISIBLE; the bar and the status text are shown on their
                    // first update.
                    if (splashActivity.progressBar.getVisibility() != 0) {
                        splashActivity.progressBar.setVisibility(0);
                    }
                    // Progress only moves forward: with the bar at 40, an update of 30 leaves it
                    // at 40 and one of 70 moves it.
                    if (((Integer) first).intValue() > splashActivity.progressBar.getProgress()) {
                        // From API 24 the animated setter is used; older releases set the value
                        // directly.
                        if (Build.VERSION.SDK_INT >= 24) {
                            ViewUtils.setProgressAnimated(splashActivity.progressBar, (Integer) pair.first);
                        } else {
                            splashActivity.progressBar.setProgress(((Integer) pair.first).intValue());
                        }
                    }
                    if (splashActivity.statusText.getVisibility() != 0) {
                        splashActivity.statusText.setVisibility(0);
                    }
                    String string = splashActivity.getString(((Integer) pair.second).intValue());
                    if (splashActivity.statusText.getText() != string) {
                        splashActivity.statusText.setText(string);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                Event pickerEvent = (Event) value;
                AlarmDetailFragment alarmDetailFragment = (AlarmDetailFragment) target;
                AlarmEditViewModel alarmViewModel = alarmDetailFragment.alarmViewModel;
                if (alarmViewModel != null && pickerEvent != null) {
                    // The content field is read directly rather than through
                    // getContentIfNotHandled, so every delivery of the same result is applied
                    // again.
                    Object content = pickerEvent.content;
                    if (content != null) {
                        RadioPicker.Result result = (RadioPicker.Result) content;
                        long radioId = result.radioId;
                        LiveData alarmData = alarmViewModel.alarm;
                        // The radio changes only when the alarm is loaded, the picked id is
                        // positive and different; the timestamp below is set in every case.
                        if (alarmData.getValue() != null && radioId > 0 && ((Alarm) alarmData.getValue()).radioId != radioId) {
                            ((Alarm) alarmData.getValue()).radioId = radioId;
                            alarmViewModel.update();
                        }
                        alarmDetailFragment.alarmViewModel.setTimestamp(result.timestamp);
                    }
                }
                return;
            case 7:
                ArrayList arrayList = (ArrayList) value;
                SuggestionAdapter adapter = ((SuggestionFragment) target).adapter;
                // With notify-on-change off, clear and addAll do not each redraw the list; one
                // notifyDataSetChanged follows, then automatic notifying is turned back on.
                adapter.setNotifyOnChange(false);
                adapter.clear();
                adapter.addAll(arrayList);
                adapter.notifyDataSetChanged();
                adapter.setNotifyOnChange(true);
                return;
            default:
                Exception saveException = (Exception) value;
                GenrePreferencesFragment genrePreferencesFragment = (GenrePreferencesFragment) target;
                // A null exception means the save succeeded, and the screen is left with a back
                // press; errors are shown only as BaseCustomException messages with an activity
                // attached.
                if (saveException == null) {
                    genrePreferencesFragment.requireActivity().onBackPressed();
                    return;
                }
                genrePreferencesFragment.getClass();
                if ((saveException instanceof BaseCustomException) && genrePreferencesFragment.getActivity() != null) {
                    MessageHelper.showMessage(genrePreferencesFragment.getActivity(), ((BaseCustomException) saveException).getDisplayMessage(genrePreferencesFragment.getActivity()));
                    return;
                }
                return;
        }
    }
}
