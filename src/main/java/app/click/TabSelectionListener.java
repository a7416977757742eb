package app.click;

import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;

import app.playback.NavigationStore;

/**
 * Reselecting a tab goes back while the navigation list still allows it.
 */
public final class TabSelectionListener implements TabLayout.d_2 {
	public final MainActivity activity;

	public TabSelectionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		MainActivity mainActivity = activity;
		// Tab events are ignored while the activity changes tabs in code.
		if (!mainActivity.ignoreTabEvents) {
			PlayerViewModel playerViewModel = mainActivity.playerViewModel;
			if (playerViewModel != null) {
				LiveData data = playerViewModel.timerState;
				if (data != null && data.getValue() != null) {
					NavigationStore.NavigationList navigationList = mainActivity.playerViewModel.timerState.getValue().navigationList;
					if (mainActivity.playerViewModel.timerState.getValue().navigationList.canGoBack()) {
						mainActivity.onBackPressed();
					}
				}
			}
		}
	}

	@Override
	public void b(TabLayout.f_2 tab) {
	}
}
