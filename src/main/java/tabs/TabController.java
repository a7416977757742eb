package tabs;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.browse.EmptyListFragment;
import app.browse.EmptyStateFragment;
import app.browse.GenreFragment;
import app.browse.LocationFragment;
import app.browse.RadioListFragment;
import app.browse.SearchFragment;
import app.click.MainActivity;
import app.playback.NavigationStore;
import home.HomePageConfiguration;
import telberix.ConfirmFragment;
import telberix.ScrollableListFragment;
import telberix.SelectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main tab pager. The tabs come in groups (1 = home pages, 100 = station lists,
 * 300 = recordings); the page last shown in a group is remembered when another group is shown.
 */
public final class TabController extends FragmentStateAdapter {
    public final MainActivity activity;
    public int groupId;
    public List<HomePageConfiguration> tabs = new ArrayList<>();
    /** Last page shown per group id. */
    public final SparseIntArray savedPositions = new SparseIntArray();

    public TabController(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void savePosition(int position) {
        savedPositions.put(groupId, position);
    }

    /** Shows the group's tabs; without a selection the group's remembered page is shown. */
    public void setTabs(int groupId, List<HomePageConfiguration> tabs, NavigationStore.NavigationData selection) {
        this.groupId = groupId;
        this.tabs = new ArrayList<>(tabs);
        notifyDataSetChanged();
        if (selection == null && activity.viewPager != null) {
            activity.viewPager.setCurrentItem(savedPositions.get(groupId, 0), false);
        }
    }

    /** The tab's title, followed by its subtitle (such as a filter's name) when it has one. */
    public String getTabTitle(int position) {
        HomePageConfiguration page = tabs.get(position);
        return page.subtitle != null ? page.title + " · " + page.subtitle : page.title;
    }

    public int indexOf(int listType) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).listType == listType) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    // Item ids follow the list type, so the pager drops pages of a replaced group.
    @Override
    public long getItemId(int position) {
        return tabs.get(position).listType;
    }

    @Override
    public boolean containsItem(long itemId) {
        return indexOf((int) itemId) >= 0;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (tabs.get(position).listType) {
            // Each list fragment's own placeholder names its list: favourites 120, recent 130.
            case NavigationStore.NavigationList.LIST_RADIO_FAVORITES:
                return new EmptyStateFragment();
            case NavigationStore.NavigationList.LIST_RADIO_RECENT:
                return new EmptyListFragment();
            case NavigationStore.NavigationList.LIST_RADIO_GENRE:
                return new GenreFragment();
            case NavigationStore.NavigationList.LIST_RADIO_PROVINCE:
                return new LocationFragment();
            // The recording lists as each fragment names its own list: all 310, favourites 320, recent 330.
            case NavigationStore.NavigationList.LIST_RECORD_ALL:
                return new SelectionFragment();
            case NavigationStore.NavigationList.LIST_RECORD_FAVORITES:
                return new ConfirmFragment();
            case NavigationStore.NavigationList.LIST_RECORD_RECENT:
                return new ScrollableListFragment();
            // The search tab set (900) shows the list of type 910, as SearchFragment names it.
            case NavigationStore.NavigationList.LIST_OPTION_SETTINGS:
                return new SearchFragment();
            default:
                return new RadioListFragment();
        }
    }
}
