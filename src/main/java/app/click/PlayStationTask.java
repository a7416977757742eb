/*
 * Runnable that sets a PlayerViewModel's initialized flag and then has its repository play the
 * given media id, so the flag is written before the play request.
 */
package app.click;

public final class PlayStationTask implements Runnable {
	public final boolean initialized;
	public final String trackId;
	public final PlayerViewModel viewModel;

	public PlayStationTask(PlayerViewModel viewModel, boolean initialized, String trackId) {
		this.viewModel = viewModel;
		this.initialized = initialized;
		this.trackId = trackId;
	}

	@Override
	public final void run() {
		PlayerViewModel that = this.viewModel;
		that.initialized = this.initialized;
		that.musicRepository.playFromMediaId(this.trackId);
	}
}
