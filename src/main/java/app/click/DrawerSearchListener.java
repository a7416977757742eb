package app.click;

import androidx.appcompat.widget.SearchView;

import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;

/**
 * Keeps the drawer activity for search callbacks.
 */
public final class DrawerSearchListener implements SearchView.k_2 {
	public final MainActivityDrawerNavigation activity;

	public DrawerSearchListener(MainActivityDrawerNavigation activity) {
		this.activity = activity;
	}
}
