package app.click;

import android.support.v4.media.session.MediaControllerCompat;

import app.playback.MediaControllerHolder;

/** Sets the player session's volume to the level picked on the volume bar. */
public final class VolumeRunnable implements Runnable {
	public final PlayerViewModel viewModel;
	public final int volume;

	public VolumeRunnable(PlayerViewModel viewModel, int volume) {
		this.viewModel = viewModel;
		this.volume = volume;
	}

	@Override
	public final void run() {
		MediaControllerHolder holder = viewModel.musicRepository;
		// Without a connected controller there is no session to set the volume on.
		MediaControllerCompat controller = holder == null ? null : holder.mediaController;
		if (controller != null) {
			controller.setVolumeTo(volume, 0);
		}
	}
}
