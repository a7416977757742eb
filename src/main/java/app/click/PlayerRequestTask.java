/*
 * Runnable that, for kind 0, builds a player service intent carrying the stop-recording action and
 * starts the service with it through startServiceCompat.
 */
package app.click;

import android.content.Context;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Kind 0 asks the player service to stop the running recording; the counterpart of
 * RecordingTask, which starts it.
 */
public final class PlayerRequestTask implements Runnable {
    public final int kind;
    public final PlayerViewModel viewModel;

    public PlayerRequestTask(int kind, PlayerViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Other kinds reach no code and do nothing.
        if (kind == 0) {
            // The application context is taken through the view model's music repository, which
            // must already be set, so the start does not depend on any activity.
            Context applicationContext = viewModel.musicRepository.context.getApplicationContext();
            RadioPlayerService.startServiceCompat(applicationContext,
                    RadioPlayerService.createIntent(applicationContext, "idu.com.radio.radyoturk.service.radioplayerservice.action.recording.stop"),
                    false);
        }
    }
}
