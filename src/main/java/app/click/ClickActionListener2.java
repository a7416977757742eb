/*
 * Click listener that, for kind 0, reaches the main activity's player view model and sends
 * skipToNext through the media controller's transport controls; other kinds do nothing.
 */
package app.click;

import android.view.View;

import app.playback.MediaControllerHolder;

/**
 * Click listener whose kind picks the action. Kind 0: the big player's next button goes to the next
 * station.
 */
public final class ClickActionListener2 implements View.OnClickListener {
    public final int kind;
    /**
     * For kind 0 this must be a MainActivity, because onClick casts it.
     */
    public final Object target;

    public ClickActionListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            PlayerViewModel viewModel = ((MainActivity) target).mainViewModel;
            // If the view model is not there yet, the click is dropped.
            if (viewModel == null) return;
            MediaControllerHolder holder = viewModel.musicRepository;
            // Nothing happens while the controller is not connected.
            if (holder != null && holder.mediaController != null) {
                holder.mediaController.getTransportControls().skipToNext();
            }
        }
    }
}
