/*
 * Routes plain LiveData values, not Events, to one of six branches, chosen by kind, acting on the
 * target given at construction. Each delivery is acted on, not just the first. The branches scroll
 * a list to an id, map volume to progress, post splash progress, update an alarm label, set a
 * suggestion query and submit genre lists.
 */
package app.dispatch2;

import app.click.PlayerViewModel;

import android.support.v4.media.session.MediaControllerCompat;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesFragment;

import app.alarm.listeners.AlarmEditViewModel;
import app.alarm.listeners.SuggestionFragment;
import app.data.Alarm;
import app.splash.SplashViewModel;

import java.util.List;

public final class TaggedObserver implements Observer {
    public final int kind;
    public final Object target;

    public TaggedObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Stays 0 when the parsed id is too large.
        long newValue = 0;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                String str = (String) value;
                BaseListFragment fragment = (BaseListFragment) target;
                LifecycleOwner lifecycle = fragment.getViewLifecycleOwner();
                Lifecycle.State currentState = lifecycle.getLifecycle().getCurrentState();
                Lifecycle.State resumedState = Lifecycle.State.RESUMED;
                // Unlike MultiStateObserver kind 0, the raw string acts on every delivery while
                // the view is resumed; a non-numeric string makes parseLong throw.
                if (currentState.compareTo(resumedState) >= 0 && str != null) {
                    if (!str.isEmpty() && !str.isEmpty()) {
                        // "123" scrolls to 123, while "10000000" or more scrolls to 0.
                        long parseLong = Long.parseLong(str);
                        if (parseLong < 10000000) {
                            newValue = parseLong;
                        }
                        fragment.scrollToId(newValue);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MediaControllerCompat.PlaybackInfo info = (MediaControllerCompat.PlaybackInfo) value;
                PlayerViewModel playerViewModel = (PlayerViewModel) target;
                if (info != null) {
                    playerViewModel.getClass();
                    // Current and maximum volume from the playback info feed the progress; null
                    // info resets both to 0.
                    playerViewModel.setProgress(info.getCurrentVolume(), info.getMaxVolume());
                    return;
                }
                playerViewModel.setProgress(0, 0);
                return;
            case 2:
                Integer num = (Integer) value;
                ((SplashViewModel) target).progress.postValue(new Pair<>(num, 2131952353));
                return;
            case 3:
                String label = (String) value;
                AlarmDetailFragment alarmDetailFragment = (AlarmDetailFragment) target;
                if (label != null) {
                    AlarmEditViewModel viewModel = alarmDetailFragment.alarmViewModel;
                    LiveData liveData = viewModel.alarm;
                    // The label is written and saved only when the alarm is loaded and the text
                    // differs; a null label changes nothing.
                    if (liveData.getValue() != null && !((Alarm) liveData.getValue()).label.equals(label)) {
                        ((Alarm) liveData.getValue()).label = label;
                        viewModel.update();
                        return;
                    }
                    return;
                }
                alarmDetailFragment.getClass();
                return;
            case 4:
                ((SuggestionFragment) target).adapter.query = (String) value;
                return;
            default:
                List list = (List) value;
                GenrePreferencesFragment genrePreferencesFragment = (GenrePreferencesFragment) target;
                if (list != null) {
                    // Once the list is committed, ActionRunnable kind 6 scrolls back to the stored
                    // position if it is above -1; a null list is ignored.
                    genrePreferencesFragment.adapter.submitList(list, new ActionRunnable(6, genrePreferencesFragment));
                    return;
                }
                genrePreferencesFragment.getClass();
                return;
        }
    }
}
