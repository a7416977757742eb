/*
 * Keeps the drawer activity's menu, tabs and keyboard in step with the search action item.
 * Expanding hides the other menu items, focuses the field, swaps the tabs for a single search page
 * in group 900 and replays any saved query. Collapsing closes search directly unless the
 * expandable layout is expanded or moving toward expanded; in that case it becomes a back press
 * instead. Both paths share the activity's searchFocused flag.
 */
package app.click;

import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import app.dispatch.RepositoryTask;
import app.util2.AppExecutors;
import idu.com.helperlib.motionLayout.ExpandableMotionLayout;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import home.HomePageConfiguration;
import listing.SearchState;
import tabs.TabController;
import tasks.SelectPageTask;

import java.util.ArrayList;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
	public final MainActivityDrawerNavigation activity;
	public final Menu menu;
	public final MenuItem menuItem;
	public final SearchView searchView;

	public SearchExpandListener(
			MainActivityDrawerNavigation activity,
			Menu menu,
			MenuItem menuItem,
			SearchView searchView
	) {
		this.activity = activity;
		this.menu = menu;
		this.menuItem = menuItem;
		this.searchView = searchView;
	}

	@Override
	public final boolean onMenuItemActionCollapse(MenuItem item) {
		MainActivityDrawerNavigation that = activity;
		ExpandableMotionLayout motionLayout = that.expandableLayout;
		if (motionLayout.getCurrentState() != motionLayout.expandedState) {
			ExpandableMotionLayout motionLayout2 = that.expandableLayout;
			// The direct path needs the layout to be off its expanded state and not in a
			// transition that ends there with progress above zero.
			if (motionLayout2.getEndState() != motionLayout2.expandedState || !(motionLayout2.getProgress() > 0.0f)) {
				PlayerViewModel playerViewModel = that.mainViewModel;
				if (playerViewModel != null) {
					AppExecutors.getInstance().execute(new RecordingTask(playerViewModel, 0));
				}
				that.searchFocused = false;
				SearchView searchView = this.searchView;
				searchView.clearFocus();
				InputMethodManager imm = (InputMethodManager) that.getSystemService("input_method");
				if (imm != null) {
					imm.hideSoftInputFromWindow(searchView.getWindowToken(), 1);
				}
				that.invalidateOptionsMenu();
				return true;
			}
		}
		// Otherwise the collapse becomes a back press, and returning false keeps the search action
		// view expanded.
		that.onBackPressed();
		SearchView searchView2 = this.searchView;
		// The keyboard is shown again only if search had focus before and regains it now.
		if (that.searchFocused && searchView2.requestFocus()) {
			that.searchFocused = true;
			InputMethodManager imm2 = (InputMethodManager) that.getSystemService("input_method");
			if (imm2 != null) {
				imm2.toggleSoftInput(1, 0);
			}
		}
		return false;
	}

	@Override
	public final boolean onMenuItemActionExpand(MenuItem item) {
		int menuItemYoutube = MainActivity.sharedState;
		MainActivityDrawerNavigation that = activity;
		// Every item except the search item is hidden; invalidateOptionsMenu on the collapse path
		// rebuilds the menu.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem otherItem = menu.getItem(i);
			if (otherItem != menuItem) {
				otherItem.setVisible(false);
			}
		}
		SearchView searchView = this.searchView;
		if (searchView.requestFocus()) {
			that.searchFocused = true;
			InputMethodManager imm = (InputMethodManager) that.getSystemService("input_method");
			if (imm != null) {
				imm.toggleSoftInput(1, 0);
			}
		}
		// Group 900 is the search tab set, so the position is saved and the tabs replaced only
		// when that set isn't already shown.
		if (that.tabAdapter != null && that.tabAdapter.groupId != 900) {
			that.tabAdapter.savePosition(that.viewPager.getCurrentItem());
			that.tabLayout.setVisibility(8);
			TabController tabController = that.tabAdapter;
			ArrayList<HomePageConfiguration> elevateContentInteraction = new ArrayList<>();
			elevateContentInteraction.add(HomePageConfiguration.ListItemFactory.create(that, 910, false));
			tabController.setTabs(900, elevateContentInteraction, null);
		}
		PlayerViewModel playerViewModel = that.mainViewModel;
		if (playerViewModel != null) {
			AppExecutors.getInstance().execute(new SelectPageTask(900, 1, playerViewModel));
		}
		SearchState searchState = that.playerViewModel;
		// A non-blank earlier query goes to a RepositoryTask posted to the search view, so it runs
		// later on the UI thread.
		String lastSearchedString = (searchState == null || searchState.query.getValue() == null) ? null : that.playerViewModel.query.getValue();
		if (lastSearchedString != null && !lastSearchedString.trim().isEmpty()) {
			searchView.post(new RepositoryTask(searchView, 2, lastSearchedString));
		}
		return true;
	}
}
