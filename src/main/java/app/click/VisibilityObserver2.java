/*
 * Updates the owning activity from LiveData values, with the constructor's mode picking the
 * action: swapping between two groups of player controls, loading a navigation list from an event,
 * or resetting some player views. Values are cast to the mode's type, and mode 0 and the default
 * unbox a Boolean, so they need non-null values.
 */
package app.click;

import androidx.lifecycle.Observer;

import app.common.ActionRunnable;
import app.playback.RadioPlaybackViewModel;
import app.util2.Event;

public final class VisibilityObserver2 implements Observer {
    public final int mode;
    public final MainActivity owner;

    public VisibilityObserver2(MainActivity mainActivity, int n) {
        this.mode = n;
        this.owner = mainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        MainActivity activity = this.owner;
        switch (mode) {
            case 0: {
                // The two groups are exclusive: when live is true the first six views get 4 and
                // the last six get 0, and false reverses this. For the direct setVisibility calls,
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, and invisible keeps each view's
                // layout space, so the panel does not shift.
                boolean live = (Boolean) value;
                activity.setChildVisibility(2131362125, 2131362530, live ? 4 : 0);
                activity.setChildVisibility(2131362125, 2131362531, live ? 4 : 0);
                activity.setChildVisibility(2131362125, 2131362532, live ? 4 : 0);
                activity.progressSeekBar.setVisibility(live ? 4 : 0);
                activity.volumeRow.setVisibility(live ? 4 : 0);
                activity.volumeSpacer.setVisibility(live ? 4 : 0);
                activity.setChildVisibility(2131362125, 2131362515, live ? 0 : 4);
                activity.setChildVisibility(2131362125, 2131362517, live ? 0 : 4);
                activity.setChildVisibility(2131362125, 2131362516, live ? 0 : 4);
                activity.volumeSeekBar.setVisibility(live ? 0 : 4);
                activity.durationText.setVisibility(live ? 0 : 4);
                activity.volumeLabel.setVisibility(live ? 0 : 4);
                return;
            }
            case 1: {
                Event event = (Event) value;
                if (event != null) {
                    RadioPlaybackViewModel.NavigationKey request = (RadioPlaybackViewModel.NavigationKey) event.getContent();
                    PlayerViewModel viewModel = activity.mainViewModel;
                    // Dropped when the event content is null or mainViewModel is not set yet.
                    if (viewModel != null && request != null) {
                        viewModel.musicRepository.loadNavigationList(request);
                    }
                }
                return;
            }
            default:
                // False changes nothing, so these views are reset only on true.
                if ((Boolean) value) {
                    // View.post queues ActionRunnable kind 1 on the view's message queue, so it
                    // runs after the current work, not during this call.
                    activity.vuMeter.post(new ActionRunnable(1, activity));
                    activity.infoText.setSelected(false);
                    activity.muteButton.setImageResource(2131231212);
                    // Both buttons receive the same drawable resource.
                    activity.playButton.setImageResource(2131231212);
                }
                return;
        }
    }
}
