/*
 * Wraps a NavigationStore list in a marker, so that a list screen's list and filter can be left
 * for the history as one object.
 */
package app.playback;

/**
 * What a list screen leaves behind for the navigation history: the list it showed, with its
 * filter.
 */
public final class NavigationHistory {

    public static final class NavigationStoreMarker {
        public final NavigationStore.NavigationList list;

        public NavigationStoreMarker(NavigationStore.NavigationList list) {
            this.list = list;
        }
    }
}
