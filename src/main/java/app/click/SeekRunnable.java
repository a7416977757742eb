/*
 * Reads the controller from the view model's repository at run time rather than at construction. A
 * task that runs while no repository or controller is present therefore does nothing instead of
 * seeking.
 */
package app.click;

import android.support.v4.media.session.MediaControllerCompat;

import app.playback.MediaControllerHolder;

/** Seeks the player to the position picked on the track bar. */
public final class SeekRunnable implements Runnable {
	public final PlayerViewModel viewModel;
	public final int position;

	public SeekRunnable(PlayerViewModel viewModel, int position) {
		this.viewModel = viewModel;
		this.position = position;
	}

	@Override
	public final void run() {
		MediaControllerHolder holder = viewModel.musicRepository;
		// Without a connected controller there is no session to seek.
		MediaControllerCompat controller = holder == null ? null : holder.mediaController;
		if (controller != null) {
			// seekTo takes the position in milliseconds as a long, and the int position widens to
			// it unchanged.
			controller.getTransportControls().seekTo(position);
		}
	}
}
