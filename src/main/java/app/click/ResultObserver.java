/*
 * Routes LiveData changes to an owning activity, with a constructor-chosen mode for each observed
 * stream: mode 0 copies a search query into the search state, 1 toggles a child view, 2 applies a
 * navigation request to tabs, toolbar and search item, and any other mode tints the download
 * button. Each onChanged call casts the value to its mode's type, so an observer must be
 * registered only on a stream of that type. Most branches ignore null values; the last one unboxes
 * and so needs a non-null Boolean.
 */
package app.click;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;

import app.playback.NavigationStore;
import app.util2.SettingsStore;
import idu.com.radio.radyoturk.R;
import listing.SearchState;
import tabs.TabController;

public final class ResultObserver implements Observer {
    public final int mode;
    public final MainActivity owner;

    public ResultObserver(MainActivity mainActivity, int n) {
        this.mode = n;
        this.owner = mainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        MainActivity activity = this.owner;
        switch (mode) {
            case 0: {
                String query = (String) value;
                if (query != null) {
                    SearchState searchState = activity.playerViewModel;
                    // Before the search state exists, an arriving query is dropped, not queued.
                    if (searchState != null) {
                        searchState.query.setValue(query);
                    }
                }
                return;
            }
            case 1: {
                Boolean visible = (Boolean) value;
                if (visible != null) {
                    if (visible == Boolean.TRUE) {
                        // Passes 0 for TRUE and 8 otherwise as the third argument; a null value
                        // leaves the child untouched.
                        activity.setChildVisibility(2131361966, 2131362346, 0);
                    } else {
                        activity.setChildVisibility(2131361966, 2131362346, 8);
                    }
                }
                return;
            }
            case 2: {
                NavigationStore.NavigationData request = (NavigationStore.NavigationData) value;
                if (request != null) {
                    int type = request.page;
                    // Pages 1, 100 and 300 each rebuild their own tab set, and 900 only expands
                    // the search action view if it is collapsed; any other page changes no tab set
                    // but still gets the title, tab selection and indicator updates below.
                    if (type == 1) {
                        activity.showPlayerTabs(request);
                    } else if (type == 100) {
                        activity.showSettingsTabs(request);
                    } else if (type == 300) {
                        activity.showOtherTabs(request);
                    } else if (type == 900) {
                        MenuItem searchItem = activity.searchMenuItem;
                        if (searchItem != null && !searchItem.isActionViewExpanded()) {
                            activity.searchMenuItem.expandActionView();
                        }
                    }
                    // request.list must be non-null, since its filter and id are read without a
                    // check.
                    NavigationStore.NavigationList data = request.list;
                    String subtitle = null;
                    NavigationStore.NavigationFilter filter = data.filter;
                    String filterName = filter != null ? filter.getName() : null;
                    int category = data.id;
                    // With a named filter, the title comes from the list id and the subtitle is
                    // the filter name; otherwise the page type gives the title and the list id the
                    // subtitle. Integer.MIN_VALUE marks an id with no title and becomes null, so a
                    // page with no title resource gets a null title.
                    if (filterName != null) {
                        int titleRes = NavigationStore.NavigationList.getTitleResId(category);
                        activity.setToolbarTitle(titleRes != Integer.MIN_VALUE ? activity.getString(titleRes) : null, filter != null ? filter.getName() : null);
                    } else {
                        int titleRes = NavigationStore.NavigationData.getTitleResId(type);
                        int subtitleRes = NavigationStore.NavigationList.getTitleResId(category);
                        activity.setToolbarTitle(titleRes != Integer.MIN_VALUE ? activity.getString(titleRes) : null,
                                subtitleRes != Integer.MIN_VALUE ? activity.getString(subtitleRes) : null);
                    }
                    TabController adapter = activity.tabAdapter;
                    if (adapter != null) {
                        // indexOf maps the list id to a tab; a negative or out-of-range result
                        // skips every tab update, leaving subtitle and selection as they were.
                        int position = adapter.indexOf(category);
                        if (position >= 0 && position < activity.tabAdapter.tabs.size()) {
                            TabController pagesAdapter = activity.tabAdapter;
                            if (filter != null) {
                                // The tab model's subtitle becomes the filter name, or null when
                                // there is no filter, so a name left by an earlier filter is
                                // cleared.
                                subtitle = filter.getName();
                            }
                            if (position < pagesAdapter.tabs.size()) {
                                pagesAdapter.tabs.get(position).subtitle = subtitle;
                            }
                            TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
                            if (tab != null) {
                                // updatingTabs is true only while the title is reset and the tab
                                // selected, so code that reads it during setText or select sees
                                // this update in progress.
                                activity.updatingTabs = true;
                                String title = activity.tabAdapter.getTabTitle(position);
                                tab.setText(title);
                                tab.select();
                                activity.updatingTabs = false;
                            }
                        }
                    }
                    // Runs for every non-null request, whether or not a matching tab was found.
                    activity.updateTabIndicator(request);
                }
                return;
            }
            default: {
                boolean booleanValue = (Boolean) value;
                // True tints with the theme's colorSecondary; false uses -1, which as an ARGB int
                // is opaque white.
                activity.downloadButton.setColorFilter(booleanValue ? SettingsStore.resolveColorAttr(activity, R.attr.colorSecondary) : -1);
                return;
            }
        }
    }
}
