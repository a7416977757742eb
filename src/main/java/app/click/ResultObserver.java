package app.click;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;

import app.pager.PagesAdapter;
import app.playback.NavigationStore;
import app.search.SearchState;
import app.util2.SettingsStore;

/**
 * Observer for MainActivity whose job is picked by mode; the value type depends on the mode.
 */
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
                    SearchState searchState = activity.searchState;
                    if (searchState != null) {
                        searchState.query.l(query);
                    }
                }
                return;
            }
            case 1: {
                Boolean visible = (Boolean) value;
                if (visible != null) {
                    // Compared by identity, so only the shared TRUE instance shows the view;
                    // visibility 8 removes it from the layout.
                    if (visible == Boolean.TRUE) {
                        activity.setChildVisibility(2131361966, 2131362346, 0);
                    } else {
                        activity.setChildVisibility(2131361966, 2131362346, 8);
                    }
                }
                return;
            }
            case 2: {
                NavigationStore.NavigationList request = (NavigationStore.NavigationList) value;
                if (request != null) {
                    int type = request.type;
                    // Types 1, 100 and 300 pick which screen to show; 900 opens the search view if
                    // it is not already expanded, and other types show nothing new.
                    if (type == 1) {
                        activity.showSection(request);
                    } else if (type == 100) {
                        activity.showList(request);
                    } else if (type == 300) {
                        activity.showDetail(request);
                    } else if (type == 900) {
                        MenuItem searchItem = activity.searchMenuItem;
                        if (searchItem != null && !searchItem.isActionViewExpanded()) {
                            activity.searchMenuItem.expandActionView();
                        }
                    }
                    NavigationStore.NavigationData data = request.data;
                    String subtitle = null;
                    NavigationStore.NavigationFilter filter = data.filter;
                    String filterName = filter != null ? filter.getName() : null;
                    int category = data.category;
                    // With a filter its name is the subtitle under the category title; without one
                    // the list type gives the title and the category the subtitle.
                    if (filterName != null) {
                        int titleRes = NavigationStore.NavigationData.titleResId(category);
                        // Integer.MIN_VALUE from titleResId means no resource, and the title part
                        // is left null.
                        activity.setToolbarTitle(titleRes != Integer.MIN_VALUE ? activity.getString(titleRes) : null, filter != null ? filter.getName() : null);
                    } else {
                        int titleRes = NavigationStore.NavigationList.titleResId(type);
                        int subtitleRes = NavigationStore.NavigationData.titleResId(category);
                        activity.setToolbarTitle(titleRes != Integer.MIN_VALUE ? activity.getString(titleRes) : null,
                                subtitleRes != Integer.MIN_VALUE ? activity.getString(subtitleRes) : null);
                    }
                    PagesAdapter adapter = activity.pagerAdapter;
                    if (adapter != null) {
                        // The category may have no page; only a position within the page list
                        // updates a tab.
                        int position = adapter.indexOf(category);
                        if (position >= 0 && position < activity.pagerAdapter.pages.size()) {
                            PagesAdapter pagesAdapter = activity.pagerAdapter;
                            if (filter != null) {
                                subtitle = filter.getName();
                            }
                            if (position < pagesAdapter.pages.size()) {
                                pagesAdapter.pages.get(position).subtitle = subtitle;
                            }
                            TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
                            if (tab != null) {
                                // The flag is set while the tab is changed and selected, so
                                // listeners can skip selections caused here.
                                activity.updatingTabs = true;
                                String title = activity.pagerAdapter.getTabTitle(position);
                                tab.setText(title);
                                tab.select();
                                activity.updatingTabs = false;
                            }
                        }
                    }
                    activity.onNavigation(request);
                }
                return;
            }
            default: {
                boolean booleanValue = (Boolean) value;
                // The default mode tints the button with the theme color when true and clears it
                // to white (-1) when false.
                activity.toggleButton.setColorFilter(booleanValue ? SettingsStore.getThemeColor(activity, 2130969797) : -1);
                return;
            }
        }
    }
}
