/*
 * Applies LiveData values to the owning activity, with the constructor's mode choosing how each
 * value is cast and used: playback progress, a navigation event handed to an executor, the playing
 * state, or download button availability. Every mode except 1 dereferences or unboxes the value
 * without a null check.
 */
package app.click;

import androidx.lifecycle.Observer;

import app.playback.NavigationStore;
import app.util2.AppExecutors;
import app.util2.Event;

public final class ValueObserver implements Observer {
    public final int mode;
    public final MainActivity owner;

    public ValueObserver(MainActivity mainActivity, int n) {
        this.mode = n;
        this.owner = mainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        MainActivity activity = this.owner;
        switch (mode) {
            case 0: {
                PlayerViewModel.ProgressState state = (PlayerViewModel.ProgressState) value;
                activity.progressSeekBar.setMax(state.max);
                activity.progressSeekBar.setProgress(state.progress);
                // The bar is enabled only with a positive max, and setEnabled is called only when
                // that changes; for example a max of 0 arriving while the bar is enabled turns it
                // off.
                boolean enabled = state.max > 0;
                if (enabled && !activity.progressSeekBar.isEnabled() || !enabled && activity.progressSeekBar.isEnabled()) {
                    activity.progressSeekBar.setEnabled(enabled);
                }
                return;
            }
            case 1: {
                Event event = (Event) value;
                if (event != null) {
                    NavigationStore.NavigationData data = (NavigationStore.NavigationData) event.getContent();
                    PlayerViewModel viewModel = activity.mainViewModel;
                    if (viewModel != null && data != null) {
                        // Events with null content, or arriving before mainViewModel exists, are
                        // dropped; otherwise the data goes to the executor inside ViewModelTask
                        // kind 0.
                        AppExecutors.getInstance().execute(new ViewModelTask(viewModel, 0, data));
                    }
                }
                return;
            }
            case 2: {
                boolean booleanValue = (Boolean) value;
                activity.setPlayingState(booleanValue);
                return;
            }
            default: {
                boolean booleanValue = (Boolean) value;
                // For the button, 4 is View.INVISIBLE, which hides it but keeps its space; alpha
                // is 255, fully opaque, when shown and 100 when hidden and disabled.
                activity.setChildVisibility(2131362125, 2131362509, booleanValue ? 0 : 4);
                activity.downloadButton.setVisibility(booleanValue ? 0 : 4);
                activity.downloadButton.setEnabled(booleanValue);
                activity.downloadButton.setImageAlpha(booleanValue ? 255 : 100);
                return;
            }
        }
    }
}
