/*
 * For kind 1, posts a NavigationData for a tab group on its first page to the view model's
 * timerState; listAt maps a group and a page position to the list shown there. Any other kind does
 * nothing.
 */
package tasks;

import app.click.PlayerViewModel;
import app.playback.NavigationStore;
import home.HomePageConfiguration;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.util.List;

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
            viewModel.timerState.postValue(new NavigationStore.NavigationData(groupId, listAt(viewModel, groupId, 0)));
        }
    }

    /**
     * The list on the group's page at the position: the home pages as configured; the station
     * lists (100), recordings (300) and search (900) hold their lists in id order, ten apart.
     */
    public static NavigationStore.NavigationList listAt(PlayerViewModel viewModel, int groupId, int position) {
        if (groupId == 1) {
            List<HomePageConfiguration> pages = PreferencesManager.getInstance(viewModel.getApplication())
                    .getHomePageFragmentConfigurations(viewModel.getApplication());
            // The position is clamped to the last configured page: position 7 with 4 pages reads
            // page 3. At least one page must be configured.
            return new NavigationStore.NavigationList(pages.get(Math.min(position, pages.size() - 1)).listType, null);
        }
        // Group 100 at position 0 gives 110 and at 2 gives 130; group 300 at 1 gives 320.
        return new NavigationStore.NavigationList(groupId + 10 + 10 * position, null);
    }
}
