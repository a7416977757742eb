/*
 * Runnable that, for kind 1 only, asks the player view model to toggle playback with true.
 */
package app.click;

/**
 * Player command run off the main thread. Kind 1 starts playback.
 */
public final class PlayTask implements Runnable {
    public final int kind;
    public final PlayerViewModel viewModel;

    public PlayTask(int kind, PlayerViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // Other kinds do nothing.
            viewModel.togglePlayback(true);
        }
    }
}
