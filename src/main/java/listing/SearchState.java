/*
 * Shared ViewModel through which the list screens and the main screen pass selection,
 * highlighting, query and navigation signals. Plain LiveData fields keep the latest value for
 * observers that attach later. The Event-wrapped fields carry one-shot requests, each sent as a
 * new Event. refresh and setNavigation write with setValue, so they must be called on the main
 * thread.
 */
package listing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.playback.NavigationHistory;
import app.playback.NavigationStore;
import app.playback.RadioPlaybackViewModel;
import app.data.CompositeKey;
import app.util2.Event;

import idu.com.radio.radyoturk.preferences.PreferencesManager;

/**
 * Activity-wide state the station lists share with the main screen: the selected station id, the
 * keys of rows to highlight or select, the "go up one level" request and the list now shown.
 */
public final class SearchState extends ViewModel {

    // Id of the selected station as a decimal string.
    public final MutableLiveData<String> selectedId = new MutableLiveData<>();
    // Key of a station whose row changed and should be selected again.
    public final MutableLiveData<Event<String>> updates = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> highlightEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> selectEvent = new MutableLiveData<>();
    // The text typed into the search field of the main screen.
    public final MutableLiveData<String> query = new MutableLiveData<>();
    // TRUE asks the shown list to go back one level (province to country, genre to genres).
    public final MutableLiveData<Event<Boolean>> queryLiveData = new MutableLiveData<>();
    /**
     * Latest list shown, kept for observers that attach later; setNavigation writes it together
     * with visibilityState.
     */
    public final MutableLiveData<RadioPlaybackViewModel.NavigationKey> navigation = new MutableLiveData<>();
    public final MutableLiveData<NavigationHistory.NavigationStoreMarker> entry = new MutableLiveData<>();
    // Navigation (page and list) the main screen is asked to switch to; it saves and shows it.
    public final MutableLiveData<Event<NavigationStore.NavigationData>> valueEvent = new MutableLiveData<>();
    // The list a list screen shows, once per change, for the player to load as its station list.
    public final MutableLiveData<Event<RadioPlaybackViewModel.NavigationKey>> visibilityState = new MutableLiveData<>();

    /**
     * Selects what is playing now: the station and recording ids the player last stored.
     */
    public final void refresh(Context context) {
        // Only the application context is passed to the preferences singleton.
        SharedPreferences preferences = PreferencesManager.getInstance(context.getApplicationContext()).preferences;
        // With nothing stored, both ids read as 0, and the pair 0/0 still goes through
        // CompositeKey.computeKey and is selected.
        long radioId = preferences.getLong("CURRENTRADIOID", 0L);
        long recordId = preferences.getLong("CURRENTRECORDID", 0L);
        selectedId.setValue(String.valueOf(CompositeKey.computeKey(radioId, recordId)));
    }

    public final void setNavigation(RadioPlaybackViewModel.NavigationKey key) {
        navigation.setValue(key);
        // Each call wraps the key in a new Event, so a handler that consumes events acts once per
        // call, even when the same key is set twice.
        visibilityState.setValue(new Event<>(key));
    }

    public final void setEntry(NavigationHistory.NavigationStoreMarker marker) {
        entry.setValue(marker);
    }
}
