/*
 * Builds one ActionClickListener from the kind and target at construction and passes every click,
 * with its view, to it.
 */
package ui;

import android.view.View;

import app.ui.ActionClickListener;

/**
 * The ringing-alarm screen's snooze button: hands the click to app.ui.ActionClickListener, whose
 * kind 3 snoozes the alarm and closes the screen.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ActionClickListener listener;

    public ButtonClickListener(int kind, Object target) {
        this.listener = new ActionClickListener(kind, target);
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
