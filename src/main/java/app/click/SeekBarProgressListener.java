/*
 * Forwards each user-made change of a seek bar's progress to the activity's PlayerViewModel by
 * queuing a VolumeRunnable with the new value on the shared executor.
 */
package app.click;

import android.widget.SeekBar;

import app.util2.AppExecutors;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
	public final MainActivity activity;

	public SeekBarProgressListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Calls to setProgress from code arrive with fromUser false and are ignored here.
		if (fromUser) {
			PlayerViewModel playerViewModel = activity.mainViewModel;
			if (playerViewModel != null) {
				AppExecutors.getInstance().execute(new VolumeRunnable(playerViewModel, progress));
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
