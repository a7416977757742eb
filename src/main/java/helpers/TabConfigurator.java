/*
 * Called by TabLayoutMediator for each pager position. It inflates a custom tab view and sets the
 * tab text from the adapter. It shows the filter icon only for the two filterable list types, then
 * lets MainActivity.setTabIcon show whether the page has a filter set.
 */
package helpers;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.click.MainActivity;
import home.HomePageConfiguration;

/**
 * Gives each main tab its custom view: the page title and, for lists with a filter, the filter
 * icon that MainActivity.setTabIcon switches.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public TabConfigurator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Returns early when the adapter is not set yet or the position is past its page list, so
        // the tab keeps its default view.
        if (activity.tabAdapter == null || position >= activity.tabAdapter.tabs.size()) return;
        HomePageConfiguration page = activity.tabAdapter.tabs.get(position);
        View view = activity.getLayoutInflater().inflate(idu.com.radio.radyoturk.R.layout.tab_item_main, null);
        // The tab view writes the tab's text into the custom view's text1 (and hides it without one).
        tab.setText(activity.tabAdapter.getTabTitle(position));
        // Only the genre and the country lists can be filtered.
        if (page.listType == 140 || page.listType == 150) {
            view.findViewById(idu.com.radio.radyoturk.R.id.tab_filter_icon).setVisibility(View.VISIBLE);
        }
        tab.setCustomView(view);
        // Runs after setCustomView, because the icon it switches is in that view.
        MainActivity.setTabIcon(tab, page.hasFilter);
    }
}
