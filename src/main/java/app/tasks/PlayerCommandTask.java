/*
 * Forwards run to an ActivityCallback built from the same action and target, so both types behave
 * alike for any given action.
 */
package app.tasks;

import app.ui.ActivityCallback;

/**
 * app.ui.ActivityCallback under the name the player's buttons use (kind 3: next station).
 */
public final class PlayerCommandTask implements Runnable {
    public final ActivityCallback callback;

    public PlayerCommandTask(int action, Object target) {
        this.callback = new ActivityCallback(action, target);
    }

    @Override
    public final void run() {
        callback.run();
    }
}
