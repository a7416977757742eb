package app.click;

import androidx.appcompat.widget.SearchView;

import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;

/**
 * Keeps the drawer activity for search callbacks.
 */
public final class DrawerSearchListener implements SearchView.OnQueryTextListener {
	public final MainActivityDrawerNavigation activity;

	public DrawerSearchListener(MainActivityDrawerNavigation activity) {
		this.activity = activity;
	}

	// The typed text is the query the shown list filters by; submitting adds nothing to that.
	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		if (activity.playerViewModel != null) {
			activity.playerViewModel.query.setValue(newText);
		}
		return true;
	}
}
