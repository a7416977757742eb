/*
 * Replays a stored click by calling the stored listener with the stored view.
 */
package app.click;

import android.view.View;

/**
 * Runs a click again once the Bluetooth permission is granted (kind 4, the only kind).
 */
public final class DispatchRunnable implements Runnable {
    public final View.OnClickListener listener;
    public final View view;

    public DispatchRunnable(Object listener, int kind, Object view) {
        // The casts happen at construction, so objects of the wrong type fail there with
        // ClassCastException rather than when the runnable runs.
        this.listener = (View.OnClickListener) listener;
        this.view = (View) view;
    }

    @Override
    public final void run() {
        listener.onClick(view);
    }
}
