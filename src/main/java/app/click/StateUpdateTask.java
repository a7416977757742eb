package app.click;

import actions.PositiveAction;
import app.playback.MusicRepository;

/**
 * Mode 0 mirrors the repository player state into the view model's live values; any other mode
 * plays the current item.
 */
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
				MusicRepository.PlayerState playerState = that.defaultTrack;
				MusicRepository musicRepository = that.musicRepository;
				if (musicRepository != null) {
					that.updateTrackTitle(musicRepository.trackTitle.getValue());
					// Each value is set only when null or changed, so observers fire only on real
					// changes.
					if (that.favorite.getValue() == null || that.favorite.getValue().booleanValue() != playerState.favorite) {
						that.favorite.l(playerState.favorite);
					}
					if (that.canSkipNext.getValue() == null || that.canSkipNext.getValue().booleanValue() != playerState.canSkipNext) {
						that.canSkipNext.l(playerState.canSkipNext);
					}
					if (that.canSkipPrevious.getValue() == null || that.canSkipPrevious.getValue().booleanValue() != playerState.canSkipPrevious) {
						that.canSkipPrevious.l(playerState.canSkipPrevious);
					}
					if (that.playing.getValue() == null || that.playing.getValue().booleanValue() != playerState.playing) {
						that.playing.postValue(playerState.playing);
					}
					if (that.buffering.getValue() == null || that.buffering.getValue().booleanValue() != playerState.buffering) {
						that.buffering.l(playerState.buffering);
					}
					if (that.stopped.getValue() == null || that.stopped.getValue().booleanValue() != (!playerState.playing && !playerState.buffering)) {
						that.stopped.postValue(!playerState.playing && !playerState.buffering);
					}
					if (that.recording.getValue() == null || that.recording.getValue().booleanValue() != playerState.recording) {
						that.recording.l(playerState.recording);
					}
					// Progress updates run only while playing or buffering, and are started once.
					if ((playerState.playing || playerState.buffering) && trackProgress && playerState.position >= 0) {
						MusicRepository repository = that.musicRepository;
						PositiveAction lock = repository.progressLock;
						// The check and set sit under one lock so parallel runs cannot start two
						// updaters.
						synchronized (lock) {
							if (!repository.progressUpdatesRunning) {
								repository.progressUpdatesRunning = true;
								repository.startProgressUpdates();
							}
						}
					} else {
						// Otherwise updates stop, including when the position is negative or
						// progress was not requested.
						that.musicRepository.stopProgressUpdates();
					}
				}
				return;
			}
			default: {
				PlayerViewModel that = this.viewModel;
				that.initialized = this.flag;
				that.musicRepository.playCurrent();
			}
		}
	}
}
