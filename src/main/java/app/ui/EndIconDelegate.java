/*
 * Base class for end-icon behaviours. Every hook has a do-nothing default: no icon, no
 * description, no click listener and not activatable. A subclass overrides only what it changes.
 * endIconView is never assigned here, so updateIconState acts only after someone sets it.
 */
package app.ui;

import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Behaviour of the end icon of a TextInputLayout (the app's side of Material's end-icon modes):
 * its look, its click and how it follows the edit text. Subclasses override what they need.
 */
public abstract class EndIconDelegate {
    public View endIconView;

    public EndIconDelegate(TextInputLayout textInputLayout) {
    }

    public void onInit() {
    }

    public int getIconDescriptionRes() {
        return 0;
    }

    public int getIconRes() {
        return 0;
    }

    public View.OnClickListener getIconClickListener() {
        return null;
    }

    public boolean isIconActivatable() {
        return false;
    }

    public boolean isIconChecked() {
        return false;
    }

    public void setEditText(EditText editText) {
    }

    public void onInputTypeChanged() {
    }

    public void onDetach() {
    }

    /**
     * Shows the checked state of an activatable icon.
     */
    public void updateIconState() {
        // Does nothing unless the delegate is activatable and the view is Checkable. A null view
        // is skipped, because instanceof is false for null.
        if (isIconActivatable() && endIconView instanceof Checkable) {
            ((Checkable) endIconView).setChecked(isIconChecked());
        }
    }
}
