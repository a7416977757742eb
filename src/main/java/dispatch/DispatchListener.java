/*
 * Each instance serves one role: target is cast inside each callback, so onFeedback needs a
 * MainActivity and onVolumeChanged a PlayerViewModel, and the other call would throw
 * ClassCastException.
 */
package dispatch;

import app.click.MainActivity;
import app.click.PlayerViewModel;
import app.rating.RatingDialog;
import volume.VolumeChangeListener;

/**
 * Forwards to its target: feedback written in the rating prompt is sent for a MainActivity, and a
 * new system volume (percent) becomes the volume bar state of a PlayerViewModel.
 */
public final class DispatchListener implements RatingDialog.RatingConfig.FeedbackCallback, VolumeChangeListener {
    public final Object target;

    public DispatchListener(Object target) {
        this.target = target;
    }

    @Override
    public void onFeedback(String subject, String message) {
        MainActivity.submitMessage((MainActivity) target, subject, message);
    }

    /**
     * The volume is passed unchanged; nothing here clamps it to 0-100.
     */
    @Override
    public void onVolumeChanged(int volume) {
        ((PlayerViewModel) target).setProgress(volume, 100);
    }
}
