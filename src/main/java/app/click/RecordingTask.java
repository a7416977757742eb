/*
 * Runnable whose mode selects an action on a PlayerViewModel. Mode 0 loads navigation data and
 * queues a MetadataTask in mode 2 that carries it. Any other mode sends the recording-start action
 * to the radio player service.
 */
package app.click;

import android.content.Context;

import app.playback.NavigationStore;
import app.util2.AppExecutors;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import app.hls.playlist.MetadataTask;

public final class RecordingTask implements Runnable {
	public final int mode;
	public final PlayerViewModel viewModel;

	public RecordingTask(PlayerViewModel viewModel, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
	}

	@Override
	public final void run() {
		PlayerViewModel that = viewModel;
		switch (mode) {
			case 0: {
				// loadNavigation receives true here, where InitTask passes false, and the result
				// is handed on to the next task instead of being posted to the model.
				NavigationStore.NavigationData navigationData = NavigationStore.getInstance(that.getApplication())
						.loadNavigation(true);
				AppExecutors.getInstance().execute(new MetadataTask(that, 2, navigationData));
				break;
			}
			default: {
				Context applicationContext = that.musicRepository.context.getApplicationContext();
				boolean enqueueWork = RadioPlayerService.serviceRunning;
				RadioPlayerService.startServiceCompat(applicationContext,
						RadioPlayerService.createIntent(applicationContext.getApplicationContext(), "idu.com.radio.radyoturk.service.radioplayerservice.action.recording.start"),
						false);
				break;
			}
		}
	}
}
