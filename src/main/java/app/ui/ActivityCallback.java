/*
 * Runnable that defers one of several small jobs, chosen by the action code given at construction,
 * with the target cast to the type that code expects. Codes 0 to 3 lay out an edit text again,
 * refresh a fragment, load a native ad and skip to the next track. Code 4 restores a location
 * list, 5 replays a click on the Bluetooth auto-stop control, and any other code starts playback
 * through a MediaControllerHolder.
 */
package app.ui;

import app.adview.NativeAdLoader;
import app.base.BaseFragment;
import app.browse.LocationFragment;
import app.click.PlayerViewModel;
import app.playback.MediaControllerHolder;

import com.google.android.material.textfield.TextInputLayout;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.R;

public final class ActivityCallback implements Runnable
{
    public final int action;
    public final Object target;

    public ActivityCallback(int action, Object target) {

        this.action = action;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (this.action)
        {
            /*
              Lay out the edit text again
            */
            case 0:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                break;


            /*
              Mark as pending and update
            */
            case 1:
                BaseFragment fragment = (BaseFragment) this.target;

                // The flag is set before update() runs, so update is called with pending already
                // true.
                fragment.pending = true;
                fragment.update();

                break;


            /*
               Load the native ad
             */
            case 2:
                NativeAdLoader loader = (NativeAdLoader) this.target;

                loader.loadNativeAd(null, null);

                break;


            /*
               Skip to the next track
             */
            case 3:
                PlayerViewModel playerViewModel =
                        (PlayerViewModel) this.target;

                MediaControllerHolder holder = playerViewModel.musicRepository;

                // With no media controller the skip is dropped without error.
                if (holder.mediaController != null)
                {
                    holder.mediaController.getTransportControls()
                            .skipToNext();
                }

                break;


            default:

                if (action == 4)
                {
                    LocationFragment locationFragment =
                            (LocationFragment) this.target;

                    // The fragment's own savedCountries field is handed back to it as the list
                    // state to restore.
                    locationFragment.restoreListState(locationFragment.savedCountries);
                }
                else {

                    if (action == 5)
                    {
                        PreferencesActivity preferencesActivity =
                                (PreferencesActivity) this.target;

                        // The stored listener is called with the control's view as if it had been
                        // clicked, so the same dialog choice runs as for a real tap.
                        preferencesActivity.autoStopByBluetoothListener.onClick(
                            preferencesActivity.findViewById(R.id.control_autostop_bluetooth));
                    }
                    else {

                        // Any action other than 0 to 5 ends up here.
                        MediaControllerHolder holder0 =
                                (MediaControllerHolder) this.target;

                        holder0.play();
                    }
                }

                break;
        }
    }
}
