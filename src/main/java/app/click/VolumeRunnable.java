/*
 * Converts a volume bar level into a step of the session's own volume range and sends it through
 * the media controller supplied by the view model's repository.
 */
package app.click;

import android.content.Context;
import android.media.AudioManager;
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
			// The bar runs from 0 to its own maximum: 100 for the percent the volume observer
			// reports, or the session's maximum from its volume info. setVolumeTo takes a step of the
			// session's range, 0 to the session's maximum, or the music stream's when it gives none.
			MediaControllerCompat.PlaybackInfo info = controller.getPlaybackInfo();
			// The audio manager is fetched on every run, but its maximum is only read when
			// getPlaybackInfo returns null.
			AudioManager audioManager = (AudioManager) viewModel.getContext().getSystemService(Context.AUDIO_SERVICE);
			int max = info != null ? info.getMaxVolume() : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Example: with a bar maximum of 100, a session maximum of 15 and a bar level of 50,
			// the result is round(50 * 15 / 100) = round(7.5) = 8. The float cast keeps the
			// fraction that integer division would drop, and flags 0 passes no AudioManager flags.
			controller.setVolumeTo(Math.round(volume * (float) max / viewModel.progressState.getValue().max), 0);
		}
	}
}
