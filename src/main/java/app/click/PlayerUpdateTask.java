/*
 * Builds one RecordingTask from the view model and mode when constructed, and each call to run
 * forwards to that task on the caller's thread.
 */
package app.click;

/**
 * RecordingTask under the name the record button uses (mode 1: start recording).
 */
public final class PlayerUpdateTask implements Runnable {
    public final RecordingTask task;

    public PlayerUpdateTask(PlayerViewModel viewModel, int mode) {
        this.task = new RecordingTask(viewModel, mode);
    }

    @Override
    public final void run() {
        task.run();
    }
}
