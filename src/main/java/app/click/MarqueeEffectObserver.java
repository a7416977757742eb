/*
 * LiveData observer that writes each new string into one of three text views of the main activity,
 * chosen by kind, and selects that view.
 */
package app.click;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

/**
 * Puts a player text into its view and lets it scroll (marquee) when it is too long. Kind 0: the
 * big player's info line, 1: the mini player's second line, 2: the mini player's first line.
 */
public final class MarqueeEffectObserver implements Observer<String> {
    public final MainActivity activity;
    public final int kind;

    public MarqueeEffectObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(String text) {
        // The view is looked up on every change, so views bound after the observer was made are
        // still found; any kind other than 0 or 1 uses artistText.
        AppCompatTextView view = kind == 0 ? activity.infoText : kind == 1 ? activity.albumText : activity.artistText;
        // Until the view exists, the text is dropped.
        if (view == null) return;
        view.setText(text);
        // A marquee only runs in a selected view.
        view.setSelected(true);
    }
}
