package tasks;

import app.click.PlayerViewModel;
import app.playback.NavigationStore;

/**
 * Shows a tab group that has no remembered page. Kind 1 posts the group as the current navigation,
 * so the tab pager opens on its first page.
 */
public final class SelectPageTask implements Runnable {
    public final int groupId;
    public final int kind;
    public final PlayerViewModel viewModel;

    public SelectPageTask(int groupId, int kind, PlayerViewModel viewModel) {
        this.groupId = groupId;
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        if (kind == 1) {
            viewModel.timerState.postValue(new NavigationStore.NavigationData(groupId, null));
        }
    }
}
