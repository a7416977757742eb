/*
 * Runnable whose mode picks one of two startup actions on a PlayerViewModel. Mode 0 posts the
 * saved navigation data and the current item's key to the model's LiveData and may start playback.
 * Any other mode sends the shuffle action to the radio player service.
 */
package app.click;

import android.content.Context;

import app.playback.NavigationStore;
import app.playback.RadioPlaybackViewModel;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.RadioPlayerService;

public final class InitTask implements Runnable {
	public final int mode;
	public final PlayerViewModel viewModel;

	public InitTask(PlayerViewModel viewModel, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				PlayerViewModel that = this.viewModel;
				that.timerState.postValue(NavigationStore.getInstance(that.getApplication()).loadNavigation(false));
				RadioPlaybackViewModel playbackViewModel = RadioPlaybackViewModel.getInstance(that.getApplication());
				that.currentTitle.postValue(String.valueOf(playbackViewModel.currentItem.key));
				// Playback starts here only when the autoPlayByAppStart preference is true; a
				// missing preference counts as false.
				if (PreferencesManager.getInstance(that.getApplication().getApplicationContext())
						.preferences.getBoolean("autoPlayByAppStart", false)) {
					that.applyFlag(true);
				}
				break;
			}
			default: {
				Context applicationContext = this.viewModel.musicRepository.application.getApplicationContext();
				boolean enqueueWork = RadioPlayerService.serviceRunning;
				RadioPlayerService.startServiceCompat(applicationContext,
						RadioPlayerService.createIntent(applicationContext.getApplicationContext(), "idu.com.radio.radyoturk.service.radioplayerservice.action.shuffle"),
						false);
				break;
			}
		}
	}
}
