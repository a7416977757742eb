/*
 * Keeps the clear icon in step with the field. setEditText stores the field and recomputes
 * visibility at once; onFocusUpdated shows the icon only when the field is focused, attached and
 * non-empty.
 */
package app.ui;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * End icon that clears the text; it is shown only while the focused field holds text.
 */
public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public EditText editText;
    public final TextInputLayout visibilityController;

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.visibilityController = textInputLayout;
    }

    @Override
    public void setEditText(EditText editText) {
        this.editText = editText;
        onFocusUpdated(isEditTextFocused());
    }

    public boolean isEditTextFocused() {
        return editText != null && editText.hasFocus();
    }

    public void onFocusUpdated(boolean focused) {
        // Example: a focused field holding "ab" shows the icon, while an empty or unfocused field
        // hides it.
        visibilityController.setEndIconVisible(focused && editText != null && editText.getText().length() > 0);
    }
}
