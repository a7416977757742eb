/*
 * Turns a user swipe on the view pager into playback of the selected page's track. A drag start
 * sets the activity's userSwiping flag. A later selection clears the flag and plays the page's
 * track, but only if the adapter, the model and a track at that position all exist. While the flag
 * is unset, selections play nothing.
 */
package app.click;

import androidx.viewpager2.widget.ViewPager2;

import app.util2.AppExecutors;

public final class PagerPlaybackCallback extends ViewPager2.OnPageChangeCallback {
	public final MainActivity activity;

	public PagerPlaybackCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// State 1 is ViewPager2's dragging state; the idle and settling states leave the flag as
		// it is.
		if (state == 1) {
			activity.userSwiping = true;
		}
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		MainActivity mainActivity = activity;
		TrackListAdapter trackListAdapter = mainActivity.mainAdapter;
		if (trackListAdapter != null && mainActivity.mainViewModel != null && mainActivity.userSwiping) {
			mainActivity.userSwiping = false;
			PlayerViewModel.TrackItem trackItem = null;
			if (trackListAdapter.tracks.size() > position) {
				trackItem = (PlayerViewModel.TrackItem) trackListAdapter.tracks.get(position);
			}
			if (trackItem != null) {
				PlayerViewModel playerViewModel = mainActivity.mainViewModel;
				long trackId = trackItem.trackId;
				boolean playOnSelect = mainActivity.clearOnSwipe;
				playerViewModel.initialized = playOnSelect;
				// Ids of zero or below go to applyFlag instead of being played by media id.
				if (trackId <= 0) {
					playerViewModel.applyFlag(playOnSelect);
				} else {
					AppExecutors.getInstance().execute(new PlayStationTask(playerViewModel, playOnSelect, String.valueOf(trackId)));
				}
			}
		}
	}
}
