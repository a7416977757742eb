/*
 * Looks up the page list through SelectPageTask.listAt when run, not when built, and publishes the
 * result with postValue. Observers of timerState therefore receive the group and its list later,
 * on the main thread.
 */
package app.click;

import app.playback.NavigationStore;
import tasks.SelectPageTask;

/**
 * Shows a tab group again at the page last shown in it: the group is posted as the current
 * navigation with the list of that page.
 */
public final class SelectTabTask implements Runnable {
    public final PlayerViewModel viewModel;
    public final int groupId;
    public final int position;

    public SelectTabTask(PlayerViewModel viewModel, int groupId, int position) {
        this.viewModel = viewModel;
        this.groupId = groupId;
        this.position = position;
    }

    @Override
    public void run() {
        // A negative position posts nothing, so timerState keeps whatever value it already holds.
        if (position >= 0) {
            viewModel.timerState.postValue(new NavigationStore.NavigationData(groupId, SelectPageTask.listAt(viewModel, groupId, position)));
        }
    }
}
