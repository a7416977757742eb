/*
 * Reselecting the current tab acts as a back press when the model's navigation list has a valid
 * filter; selecting or unselecting a tab does nothing.
 */
package app.click;

import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;

import app.playback.NavigationStore;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
	public final MainActivity activity;

	public TabSelectionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
		MainActivity mainActivity = activity;
		// Skipped while updatingTabs is set, and also when the model, its timerState value or the
		// list is missing.
		if (!mainActivity.updatingTabs) {
			PlayerViewModel playerViewModel = mainActivity.mainViewModel;
			if (playerViewModel != null) {
				LiveData data = playerViewModel.timerState;
				if (data != null && data.getValue() != null) {
					NavigationStore.NavigationList navigationList = mainActivity.mainViewModel.timerState.getValue().list;
					if (navigationList != null && navigationList.hasValidFilter()) {
						mainActivity.onBackPressed();
					}
				}
			}
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}
}
