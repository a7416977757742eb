/*
 * Runs one of several fixed actions, chosen by an int kind, against a single target object. Each
 * branch casts the target to the type that kind expects, so a kind paired with the wrong target
 * throws ClassCastException when run. Instances are built elsewhere and handed to handlers,
 * executors or list callbacks; GenrePreferencesFragment's list submission in TaggedObserver uses
 * kind 6.
 */
package app.dispatch2;

import app.billing.BillingBaseActivity;
import app.ui.TaskRunnable;
import app.click.MainActivity;
import app.click.PlayerViewModel;
import app.playback.MediaControllerHolder;

import android.support.v4.media.session.MediaControllerCompat;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesFragment;
import idu.com.radio.radyoturk.service.RadioPlayerService;


import app.util2.AppExecutors;

public final class ActionRunnable implements Runnable {
    /**
     * Kinds 0 to 6 each have a case; any other value falls to the default branch, which expects a
     * RadioPlayerService target.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((BaseListFragment) target).refresh();
                return;
            case 1:
                int requestCode = MainActivity.REQUEST_CODE;
                // Preferences are saved through the singleton reached from the application
                // context, not from the activity itself.
                PreferencesManager.getInstance(((MainActivity) target).getApplicationContext()).save();
                return;
            case 2:
                MediaControllerHolder mediaControllerHolder = ((PlayerViewModel) target).musicRepository;
                MediaControllerCompat mediaControllerCompat = mediaControllerHolder.mediaController;
                // The skip only happens while a media controller is connected; with a null
                // controller the action does nothing.
                if (mediaControllerCompat != null) {
                    mediaControllerCompat.getTransportControls();
                    mediaControllerHolder.mediaController.getTransportControls().skipToPrevious();
                    return;
                }
                return;
            case 3:
                ((BillingBaseActivity) target).adapter.notifyDataSetChanged();
                return;
            case 4:
                int defaultRequestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
                PreferencesManager.getInstance(((PreferencesActivity) target).getApplicationContext()).save();
                return;
            case 5:
                // Tooltips are hidden by AppCompat's TooltipCompat itself.
                return;
            case 6:
                GenrePreferencesFragment genrePreferencesFragment = (GenrePreferencesFragment) target;
                int position = genrePreferencesFragment.listPosition;
                // A position of -1 or lower means nothing to restore, so the list stays where it
                // is; a stored 12 scrolls to row 12.
                if (position > -1) {
                    genrePreferencesFragment.recyclerView.scrollToPosition(position);
                    return;
                }
                return;
            default:
                boolean running = RadioPlayerService.serviceRunning;
                RadioPlayerService radioPlayerService = (RadioPlayerService) target;
                radioPlayerService.getClass();
                // The service is not called here; instead a TaskRunnable of kind 6 for it goes to
                // the player executor, so that work runs there.
                AppExecutors.getInstance().postPlayer(new TaskRunnable(6, radioPlayerService));
                return;
        }
    }
}
