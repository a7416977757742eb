/*
 * One home pager page as Gson stores it: id, list type, default title, optional custom title and
 * the enabled flag. hasFilter and subtitle are transient, so they are never saved and come back
 * false and null after loading. ListItemFactory builds a page for a list type and uses the type as
 * the page id.
 */
package home;

import android.content.Context;

import app.playback.NavigationStore;

/**
 * One page of the home tab pager: which station or record list it shows and its tab title.
 * Stored as a JSON list in the preferences (Gson), so the fields stay plain.
 */
public class HomePageConfiguration {
    /** Page id; pages are created with their list type as id. */
    public int id;
    /** NavigationStore.NavigationList id of the list the page shows. */
    public int listType;
    public String title;
    /** Title the user gave the page; empty or null uses the list's default title. */
    public String customTitle;
    /** Whether the page's list currently has a filter set (shown by the tab's filter icon). */
    public transient boolean hasFilter;
    /** Shown after the title in the tab, e.g. the name of the list's filter; null for none. */
    public transient String subtitle;
    public boolean enabled;

    public static final class ListItemFactory {
        public static HomePageConfiguration create(Context context, int listType, boolean enabled) {
            HomePageConfiguration configuration = new HomePageConfiguration();
            configuration.id = listType;
            configuration.listType = listType;
            int titleRes = NavigationStore.NavigationList.getTitleResId(listType);
            // Integer.MIN_VALUE from getTitleResId is treated as no title resource, so the title
            // becomes empty instead of passing that value to getString.
            configuration.title = titleRes != Integer.MIN_VALUE ? context.getString(titleRes) : "";
            configuration.enabled = enabled;
            return configuration;
        }
    }
}
