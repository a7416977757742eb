/*
 * Forwards focus changes to the clear-text delegate. It ignores the focused flag from the callback
 * and passes the delegate's own isEditTextFocused() reading, so the delegate decides from the edit
 * text's current state.
 */
package app.ui;

import android.view.View;

public final class EditTextFocusListener implements View.OnFocusChangeListener
{
    public final ClearTextEndIconDelegate delegate;

    public EditTextFocusListener(ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFocusChange(View view, boolean focused)
    {
        ClearTextEndIconDelegate end =
            this.delegate;

        end.onFocusUpdated(end.isEditTextFocused());
    }
}
