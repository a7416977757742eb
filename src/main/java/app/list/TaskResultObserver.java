/*
 * Observes live data across several screens and picks a reaction by kind. Event and exception
 * values lead to user messages or status flags. List values are submitted to adapters together
 * with a task that runs after the list is committed, and a change on the player view model
 * schedules a metadata task. The last kind asks the splash activity's user to confirm through a
 * two-button dialog, and finishes the activity when the dialog cannot be built or shown.
 */
package app.list;

import android.support.v4.media.MediaMetadataCompat;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.Observer;
import app.click.PlayerViewModel;
import app.click.TaskRunnable;
import app.util2.AppExecutors;
import app.util2.Event;
import app.util2.MessageHelper;
import app.billing.DialogClickAction;
import app.browse.GenreFragment;

import app.hls.playlist.MetadataTask;

import telberix.SelectionFragment;

import app.settings.SettingsViewModel;

import idu.com.radio.radyoturk.SplashActivity;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.ui.preferences.homepager.HomePagerPreferencesFragment;

import java.util.List;

public final class TaskResultObserver implements Observer {
    /**
     * Values 0 to 5 pick their own branches; every other value reaches the splash-dialog branch.
     */
    public final int kind;

    public TaskResultObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void onChanged(Object data) {
        Event event;
        Object detail;
        Exception error;
        switch (kind) {
            case 0:
                event = (Event) data;
                PageListFragment settingsFragment = (PageListFragment) target;
                // A null event or null content skips both the message and the row refresh.
                if (event != null && (detail = event.getContent()) != null) {
                    if (detail instanceof SuccessException) {
                        // a success needs no message
                    } else if (detail instanceof BaseCustomException && settingsFragment.getActivity() != null) {
                        MessageHelper.showMessage(settingsFragment.getActivity(), ((BaseCustomException) detail).getDisplayMessage(settingsFragment.getActivity()));
                    }
                    // If the adapter or the view model is null, a message may still have been
                    // shown, but no row refresh or dependency load follows.
                    if (settingsFragment.pageAdapter != null && settingsFragment.pageListViewModel != null) {
                        if (settingsFragment.pageListViewModel.selectedPage.getValue() != null) {
                            TrackListAdapter pageAdapter = settingsFragment.pageAdapter;

                            long newVal = settingsFragment.pageListViewModel.selectedPage.getValue().id;

                            // Negative ids are skipped, and a negative index means the row is not
                            // in the adapter. For example, id 7 sitting at position 3 redraws only
                            // row 3.
                            if (newVal >= 0L) {
                                int subtitle = pageAdapter.indexOfId(newVal);
                                if (subtitle >= 0)
                                    pageAdapter.notifyItemChanged(subtitle, 729);
                            }
                        }
                        else {
                            // With no selected page, dependencies are loaded instead of a row
                            // being refreshed.
                            settingsFragment.pageListViewModel.loadDependencies();
                        }
                    }
                }
                break;
            case 1:
                PlayerViewModel playerrepository2 = (PlayerViewModel) target;
                // The observed value is ignored; the current metadata is read from the music
                // repository, and nothing is scheduled while it is null.
                MediaMetadataCompat mediaItem = playerrepository2.musicRepository.metadata.getValue();
                if (mediaItem != null) {
                    MetadataTask metadataTask = new MetadataTask(playerrepository2, 1, mediaItem);
                    AppExecutors.getInstance().execute(metadataTask);
                }
                break;
            case 2:
                List participants = (List) data;
                HomePagerPreferencesFragment detailsFragment = (HomePagerPreferencesFragment) target;
                if (participants != null) {
                    // A null list leaves the adapter untouched; ListAdapter runs the task of kind
                    // 1 after the new list is committed.
                    detailsFragment.adapter.submitList(participants, new TaskRunnable(1, detailsFragment));
                }
                break;
            case 3:
                error = (Exception) data;
                detail = (SettingsViewModel) target;
                boolean isFailed;
                // A null exception means success, so the flag becomes false; any exception sets it
                // true.
                if (error == null) {
                    isFailed = false;
                }
                else {
                    isFailed = true;
                }
                ((SettingsViewModel) detail).failed.setValue(isFailed);
                break;
            case 4:
                List participants2 = (List) data;
                GenreFragment genreFragment = (GenreFragment) target;
                // The saved list state is cleared whenever the current adapter is the active one,
                // even when the incoming list is null.
                if (genreFragment.adapter == genreFragment.getActiveAdapter()) {
                    genreFragment.listState = null;
                }
                if (participants2 != null) {
                    // The genre adapter is installed first, so the submitted list lands in the
                    // adapter being shown; the task of kind 3 runs after the commit.
                    genreFragment.setAdapterSafely(genreFragment.genreAdapter);

                    genreFragment.genreAdapter.submitList(participants2, new TaskRunnable(3, genreFragment));
                }
                break;
            case 5:
                Fragment settingsFragment2 = (SelectionFragment) target;
                error = (Exception) data;
                // A message shows only when the fragment is at least RESUMED, the error is a
                // custom exception and the fragment is attached; the instanceof test is already
                // false for null.
                if (settingsFragment2.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && error != null && error instanceof BaseCustomException && settingsFragment2.getActivity() != null) {
                    MessageHelper.showMessage(settingsFragment2.getActivity(), ((BaseCustomException) error).getDisplayMessage(settingsFragment2.getActivity()));
                }
                break;
            default:
                event = (Event) data;
                detail = (SplashActivity) target;
                final int flags = SplashActivity.defaultFlags;
                // A null event, empty content or a finishing activity shows no dialog.
                if (event == null || event.getContent() == null || ((SplashActivity) detail).isFinishing()) {
                    break;
                }
                try {
                    // One listener serves both buttons and receives the pressed button as its
                    // which argument.
                    DialogClickAction clickAction = new DialogClickAction(1, (SplashActivity) detail);

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder((SplashActivity) detail);
                    builder.setTitle(((SplashActivity) detail).getText(2131952352));
                    builder.setMessage(((SplashActivity) detail).getText(2131952355));
                    builder.setPositiveButton(((SplashActivity) detail).getText(2131952357), clickAction);

                    builder.setNegativeButton(((SplashActivity) detail).getText(2131952356), clickAction);
                    builder.show();
                } catch (Exception e1) {
                    ((SplashActivity)detail).finish();
                }


                break;
        }
    }
}
