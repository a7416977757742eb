/*
 * Routes LiveData changes to one of four branches, chosen by kind, acting on the owner given at
 * construction. The branches report list-action results with a snackbar or message, pass newer
 * playback metadata to a background task, turn a chosen country into a navigation entry, and move
 * the splash sync on or stop it when the database is empty.
 */
package app.dispatch2;

import app.click.PlayerViewModel;
import app.click.RunnableTask;

import android.support.v4.media.MediaMetadataCompat;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.exception.SyncExceptions;

import app.util2.AppExecutors;
import app.util2.Event;
import app.util2.MessageHelper;
import app.playback.NavigationStore;
import app.data.Country;
import app.data.Radio;
import app.browse.LocationFragment;
import app.playback.NavigationHistory;
import app.splash.SplashViewModel;

import app.hls.playlist.MetadataTask;

public final class ResultDispatchObserver implements Observer {
    public final int kind;
    public final Object owner;

    /**
     * Arguments come as owner, then kind.
     */
    public ResultDispatchObserver(Object component, int kind) {
        this.kind = kind;
        this.owner = component;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Object component = this.owner;
        switch (this.kind) {
            case 0:
                Event event = (Event) value;
                BaseListFragment fragment = (BaseListFragment) component;
                fragment.getClass();
                if (event != null) {
                    // The event is consumed here, so the result is handled only once.
                    Exception exc = (Exception) event.getContentIfNotHandled();
                    if (exc != null) {
                        // SuccessException marks success: a snackbar names the selected radio,
                        // with its action a CallbackRunnable of kind 0 that passes the radio back
                        // to onSnackbarAction.
                        if (exc instanceof SuccessException) {
                            if (fragment.getActivity() != null && fragment.viewModel.selectedItemLiveData.getValue() != null) {
                                Radio radio = (Radio) fragment.viewModel.selectedItemLiveData.getValue();
                                if (radio != null) {
                                    CallbackRunnable callbackRunnable = new CallbackRunnable(fragment, 0, radio);
                                    View findViewById = fragment.requireActivity().findViewById(R.id.main_adview);
                                    // The resource text is a format string whose argument is the
                                    // radio's name.
                                    MessageHelper.showSnackbar(findViewById, String.format(findViewById.getResources().getText(2131951649).toString(), radio.name), callbackRunnable);
                                }
                            }
                        } else if ((exc instanceof BaseCustomException) && fragment.getActivity() != null) {
                            MessageHelper.showMessage(fragment.getActivity(), ((BaseCustomException) exc).getDisplayMessage(fragment.getActivity()));
                        }
                        // The list refreshes after any result, success or failure, even when no
                        // message was shown.
                        fragment.refresh();
                    }
                }
                return;
            case 1:
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) value;
                PlayerViewModel playerViewModel = (PlayerViewModel) component;
                playerViewModel.getClass();
                // Metadata counts only when it carries the timestamp key and is newer than the
                // last one: with 1000 stored, 1000 is ignored and 1001 accepted.
                if (mediaMetadataCompat != null && mediaMetadataCompat.containsKey("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.timestamp") && mediaMetadataCompat.getLong("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.timestamp") > playerViewModel.lastMetadataTimestamp) {
                    // The timestamp is stored before the task starts, so a repeat delivery of the
                    // same metadata is skipped.
                    playerViewModel.lastMetadataTimestamp = mediaMetadataCompat.getLong("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.timestamp");
                    MetadataTask metadataTask = new MetadataTask(playerViewModel, 1, mediaMetadataCompat);
                    AppExecutors.getInstance().execute(metadataTask);
                    return;
                }
                return;
            case 2:
                Country country = (Country) value;
                LocationFragment locationFragment = (LocationFragment) component;
                if (locationFragment.mainViewModel != null) {
                    // A country gives its id and name in the fragment's locale with no province;
                    // null clears all three fields.
                    if (country != null) {
                        locationFragment.savedSelection = new NavigationStore.CountryProvinceFilter(country.id, null, country.getName(locationFragment.locale));
                    } else {
                        locationFragment.savedSelection = new NavigationStore.CountryProvinceFilter(null, null, null);
                    }
                    LifecycleOwner lifecycle = locationFragment.getViewLifecycleOwner();
                    // The selection is saved in every case, but a navigation entry is pushed only
                    // while the view is resumed.
                    if (lifecycle.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        locationFragment.mainViewModel.setEntry(new NavigationHistory.NavigationStoreMarker(new NavigationStore.NavigationList(150, locationFragment.savedSelection)));
                        return;
                    }
                    return;
                }
                return;
            default:
                Exception error = (Exception) value;
                SplashViewModel syncViewModel = (SplashViewModel) component;
                // Any error moves the progress to 100 with a fixed status resource before the
                // checks below.
                if (error != null) {
                    syncViewModel.progress.postValue(new Pair<>(100, 2131952352));
                } else {
                    syncViewModel.getClass();
                }
                // An empty database is posted as an Event and stops here; any other error, or
                // none, continues with a RunnableTask of kind 3 on the executor.
                if (error instanceof SyncExceptions.DatabaseEmptyException) {
                    syncViewModel.databaseEmpty.postValue(new Event<>(error));
                    return;
                } else {
                    syncViewModel.getClass();
                    AppExecutors.getInstance().execute(new RunnableTask(3, syncViewModel));
                    return;
                }
        }
    }
}
