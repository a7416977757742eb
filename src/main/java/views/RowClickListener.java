/*
 * Click listener bound to one radio button: performClick runs the button's own checking and
 * listeners, so a tap on the row acts like a tap on the button.
 */
package views;

import android.view.View;
import android.widget.RadioButton;

/**
 * Forwards a tap anywhere on a product row to the row's radio button.
 */
public final class RowClickListener implements View.OnClickListener {
    public final RadioButton radioButton;

    /** kind: which of the merged listeners this was; only this one is left. */
    public RowClickListener(int kind, RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View view) {
        radioButton.performClick();
    }
}
