/*
 * End icon delegate for password fields. Its click listener, ActionClickListener with action 0,
 * switches the edit text between masked and plain, and isIconChecked reports the icon as checked
 * while the text is shown. Initialising or attaching an edit text refreshes the icon state, a
 * matching password input type masks the text again, and detaching leaves the field masked.
 */
package app.ui;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** Icon toggles the visibility of the edit text's text. */
public final class PasswordToggleEndIconDelegate extends EndIconDelegate {

  /**
   * Default icon resource, replaced only when the constructor receives a nonzero id.
   */
  public int iconRes = 2131230882;
  /**
   * Action 0 makes the shared listener run the password toggle against this delegate.
   */
  public final ActionClickListener clickListener = new ActionClickListener(0, this);
  public EditText editText;

  public PasswordToggleEndIconDelegate(com.google.android.material.textfield.TextInputLayout endLayout, int customIconRes) {
    super(endLayout);

    if (customIconRes != 0) {
      iconRes = customIconRes;
    }
  }

  @Override
  public final void onInit() {
    updateIconState();
  }

  @Override
  public final int getIconDescriptionRes() {
    return 2131952131;
  }

  @Override
  public final int getIconRes() {
    return iconRes;
  }

  @Override
  public final View.OnClickListener getIconClickListener() {
    return clickListener;
  }

  @Override
  public final boolean isIconActivatable() {
    return true;
  }

  @Override
  public final boolean isIconChecked() {
    // Checked means the text is visible; with no edit text attached this also returns true, since
    // the negated condition is false.
    return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Override
  public final void setEditText(EditText editText) {
    this.editText = editText;
    updateIconState();
  }

  @Override
  public final void onInputTypeChanged() {
    if (editText == null) {
      return;
    }

    // Only an exact match with one of these four password variations masks the text; any other
    // input type keeps its current transformation method.
    if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
        || editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
        || editText.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        || editText.getInputType()
            == (InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
      // Password input types start with the text hidden.
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public final void onDetach() {
    // Detaching masks the text again, so the field is not left showing plain text once this
    // delegate is gone.
    if (editText != null) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
