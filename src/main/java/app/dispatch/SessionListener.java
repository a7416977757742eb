/*
 * Stores the view model passed in as a final field and has no methods beyond the constructor.
 */
package app.dispatch;

import app.click.PlayerViewModel;

/** Listener the player view model creates for its session; it holds the view model it serves. */
public final class SessionListener {
    public final PlayerViewModel viewModel;

    public SessionListener(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
