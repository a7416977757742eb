/*
 * Handles two main-screen buttons. Kind 0 acts only when the current item is a favorite: it queues
 * DispatchTask with kind 4 if the item is also downloaded, and ActivityCallback with kind 1
 * otherwise. Any other kind calls the primary button action.
 */
package app.click;

import android.view.View;

import app.dispatch.ActivityCallback;
import app.dispatch.DispatchTask;
import app.util2.AppExecutors;

/**
 * A unified click listener that dispatches to different target classes
 * based on the kind identifier.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity target;

    public ToggleClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.target = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MainActivity mainActivity = this.target;
        switch (kind) {
            case 0:
                PlayerViewModel playerViewModel = mainActivity.mainViewModel;
                // A null LiveData value counts as false, so nothing is queued before the favorite
                // state is known.
                if (playerViewModel != null && playerViewModel.isFavorite.getValue() == Boolean.TRUE) {
                    // The downloaded flag is compared the same way, so a null value takes the
                    // ActivityCallback branch.
                    if (playerViewModel.isDownloaded.getValue() == Boolean.TRUE) {
                        AppExecutors.get().execute(new DispatchTask(4, playerViewModel));
                        return;
                    } else {
                        AppExecutors.get().execute(new ActivityCallback(1, playerViewModel));
                        return;
                    }
                }
                return;
            default:
                int stateFlag = MainActivity.stateFlag;
                mainActivity.onPrimaryButtonClick();
                return;
        }
    }
}
