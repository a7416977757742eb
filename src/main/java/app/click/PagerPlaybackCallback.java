package app.click;

import androidx.viewpager2.widget.ViewPager2;

import app.util2.AppExecutors;

/**
 * Plays the page the user swiped to; pages changed in code do not start playback.
 */
public final class PagerPlaybackCallback extends ViewPager2.e_2 {
	public final MainActivity activity;

	public PagerPlaybackCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int state) {
		// State 1 is a drag, so only a user swipe arms the next page selection.
		if (state == 1) {
			activity.userSwiping = true;
		}
	}

	@Override
	public final void b(float offset, int position, int offsetPixels) {
	}

	@Override
	public final void c(int position) {
		MainActivity mainActivity = activity;
		TrackListAdapter trackListAdapter = mainActivity.trackListAdapter;
		if (trackListAdapter != null && mainActivity.playerViewModel != null && mainActivity.userSwiping) {
			// Cleared before any checks so one swipe triggers at most one selection.
			mainActivity.userSwiping = false;
			PlayerViewModel.TrackItem trackItem = null;
			// Out-of-range positions are ignored.
			if (trackListAdapter.tracks.size() > position) {
				trackItem = (PlayerViewModel.TrackItem) trackListAdapter.tracks.get(position);
			}
			if (trackItem != null) {
				PlayerViewModel playerViewModel = mainActivity.playerViewModel;
				long trackId = trackItem.trackId;
				boolean playOnSelect = mainActivity.playOnSelect;
				playerViewModel.initialized = playOnSelect;
				// Ids of zero or less are not station ids and go through applyFlag.
				if (trackId <= 0) {
					playerViewModel.applyFlag(playOnSelect);
				} else {
					AppExecutors.getInstance().execute(new PlayStationTask(playerViewModel, playOnSelect, String.valueOf(trackId)));
				}
			}
		}
	}
}
