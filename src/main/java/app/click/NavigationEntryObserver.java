/*
 * Observer that turns each recorded list entry into navigation data for the main activity's tab
 * group and posts it, wrapped in an event, to the player view model's valueEvent.
 */
package app.click;

import androidx.lifecycle.Observer;

import app.playback.NavigationHistory;
import app.playback.NavigationStore;
import app.util2.Event;
import tabs.TabController;

/**
 * The list a list screen records as shown (SearchState.setEntry, with its genre or province
 * filter) becomes the navigation of the tab group on screen: it goes to valueEvent, which saves
 * and shows it, so the toolbar, the tab, the up arrow and Back follow the filter.
 */
public final class NavigationEntryObserver implements Observer<NavigationHistory.NavigationStoreMarker> {
    public final MainActivity activity;

    public NavigationEntryObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(NavigationHistory.NavigationStoreMarker marker) {
        // Null before the tabs are set up, and until then changes are ignored.
        TabController tabs = activity.tabAdapter;
        // Only a list of the tab group on screen belongs to its page.
        if (marker != null && tabs != null && tabs.indexOf(marker.list.id) >= 0) {
            // For example, a marker whose list id sits at index 2 of the tabs is sent with those
            // tabs' group id; an id that indexOf cannot find (-1) is stopped by the check above.
            activity.playerViewModel.valueEvent.setValue(new Event<>(new NavigationStore.NavigationData(tabs.groupId, marker.list)));
        }
    }
}
