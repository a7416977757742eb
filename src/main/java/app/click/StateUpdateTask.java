/*
 * Runnable that either copies the repository's playback state into the PlayerViewModel's LiveData
 * fields or starts playback. Mode 0 does nothing without a repository. Otherwise it refreshes the
 * title, posts each state flag only when the current value is unset or differs, and then starts or
 * stops progress updates. Any other mode stores the flag as initialized and calls play.
 */
package app.click;

import app.dispatch3.PositiveAction;
import app.playback.MediaControllerHolder;

public final class StateUpdateTask implements Runnable {
	public final boolean flag;
	public final int mode;
	public final PlayerViewModel viewModel;

	public StateUpdateTask(PlayerViewModel viewModel, boolean flag, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.flag = flag;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				PlayerViewModel that = this.viewModel;
				boolean trackProgress = this.flag;
				MediaControllerHolder.PlaybackInfo playerState = that.defaultTrack;
				MediaControllerHolder musicRepository = that.musicRepository;
				if (musicRepository != null) {
					that.updateTrackTitle(musicRepository.metadata.getValue());
					// A null LiveData value counts as different, so a refresh that finds a field
					// unset always posts it.
					if (that.favorite.getValue() == null || that.favorite.getValue().booleanValue() != playerState.isRepeating) {
						that.favorite.postValue(playerState.isRepeating);
					}
					if (that.canSkipNext.getValue() == null || that.canSkipNext.getValue().booleanValue() != playerState.canSkipNext) {
						that.canSkipNext.postValue(playerState.canSkipNext);
					}
					if (that.canSkipPrevious.getValue() == null || that.canSkipPrevious.getValue().booleanValue() != playerState.canSkipPrevious) {
						that.canSkipPrevious.postValue(playerState.canSkipPrevious);
					}
					if (that.playing.getValue() == null || that.playing.getValue().booleanValue() != playerState.isPlaying) {
						that.playing.postValue(playerState.isPlaying);
					}
					if (that.buffering.getValue() == null || that.buffering.getValue().booleanValue() != playerState.isBuffering) {
						that.buffering.postValue(playerState.isBuffering);
					}
					// stopped is derived rather than stored: for example, isPlaying false with
					// isBuffering true gives false, and only both false gives true.
					if (that.stopped.getValue() == null || that.stopped.getValue().booleanValue() != (!playerState.isPlaying && !playerState.isBuffering)) {
						that.stopped.postValue(!playerState.isPlaying && !playerState.isBuffering);
					}
					if (that.recording.getValue() == null || that.recording.getValue().booleanValue() != playerState.playbackPending) {
						that.recording.postValue(playerState.playbackPending);
					}
					// Progress updates run only while playing or buffering, and are started once.
					if ((playerState.isPlaying || playerState.isBuffering) && trackProgress && playerState.position >= 0) {
						MediaControllerHolder repository = that.musicRepository;
						PositiveAction lock = repository.progressUpdater;
						// The check and set of positionUpdating happen under the progressUpdater
						// lock, so two refreshes on this path can't both start updates.
						synchronized (lock) {
							if (!repository.positionUpdating) {
								repository.positionUpdating = true;
								repository.startProgressUpdates();
							}
						}
					} else {
						// A negative position, a false flag, or a state that is neither playing
						// nor buffering each lead here.
						that.musicRepository.stopProgressUpdates();
					}
				}
				return;
			}
			default: {
				PlayerViewModel that = this.viewModel;
				that.initialized = this.flag;
				that.musicRepository.play();
			}
		}
	}
}
