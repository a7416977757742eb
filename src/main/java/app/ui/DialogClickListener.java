/*
 * The action code picks one of four jobs and fixes how the target is cast: 0 empties a
 * ClearTextEndIconDelegate's edit text, 1 checks a MaterialRadioButton, and 2 tells
 * DataUsageConsentActivity that consent changed. Any other code builds the theme dialog in
 * PreferencesActivity. It lists three titles, checks the one for the saved theme mode, and wires a
 * choice listener plus cancel and confirm buttons.
 */
package app.ui;

import app.click.DialogChoiceListener;
import app.click.DismissDialogListener2;
import app.consent.DataUsageConsentActivity;
import app.settings.ThemeOrProClickListener;
import app.util.MiscUtils;
import app.util2.SettingsStore;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.radiobutton.MaterialRadioButton;

import idu.com.radio.radyoturk.PreferencesActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Click listener that runs the given action on its target.
 */
public final class DialogClickListener implements View.OnClickListener
{
    public final Object target;
    public final int action;

    public DialogClickListener(int action, Object target) {

        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            /*
             Clear text from the EditText and reset icon state
            */
            case 0:
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) this.target;

                if (delegate.editText != null) {

                    // Clearing the Editable in place empties the field without replacing its text
                    // object; a null text skips only this step.
                    Editable text = delegate.editText.getText();

                    if (text != null) {
                        text.clear();
                    }

                    // The icon is refreshed after the text is gone, even when there was no text to
                    // clear.
                    delegate.updateIconState();
                }

                break;


            case 1:
                MaterialRadioButton materialRadioButton = (MaterialRadioButton) this.target;

                // This only ever checks the button and never unchecks it, so clicking a checked
                // button leaves it checked.
                if (!materialRadioButton.isChecked()) {
                    materialRadioButton.setChecked(true);
                }

                break;


            case 2:
                DataUsageConsentActivity dataUsageConsentActivity = (DataUsageConsentActivity) this.target;

                dataUsageConsentActivity.onConsentUpdated();

                break;


            /*
             Show dialog that gives options to choose the theme
            */
            default:
                PreferencesActivity preferencesActivity = (PreferencesActivity) this.target;

                List<String> titles = new ArrayList<>();

                // Titles come from the mode values 0, 10 and 20 in that order, so list positions
                // 0, 1 and 2 correspond to those modes.
                titles.add(0, preferencesActivity.getString(MiscUtils.toMessageResId(0)));
                titles.add(1, preferencesActivity.getString(MiscUtils.toMessageResId(10)));
                titles.add(2, preferencesActivity.getString(MiscUtils.toMessageResId(20)));

                preferencesActivity.pendingIntegerRefC =
                    new WeakReference<>(preferencesActivity.preferencesManager.getThemeMode());

                int switchId;
                // Maps the saved mode to the checked position: 10 gives 1, 20 gives 2, and any
                // other value, including 0, gives 0. For example, a saved mode of 20 opens the
                // dialog with the third entry checked.
                if (preferencesActivity.pendingIntegerRefC.get() == 10) {
                    switchId = 1;
                }
                else if (preferencesActivity.pendingIntegerRefC.get() == 20) {
                    switchId = 2;
                }
                else {
                    switchId = 0;
                }

                // The dialog is styled with the theme resource that SettingsStore looks up from
                // the application context.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                    preferencesActivity,
                        SettingsStore.getThemeResId(preferencesActivity.getApplicationContext()));

                builder.setTitle(2131952196);
                // toArray(new String[0]) yields a String array, which fits the CharSequence[]
                // parameter because Java arrays are covariant; switchId sets the preselected row.
                builder.setSingleChoiceItems((CharSequence[]) titles.toArray(
                    new String[0]), switchId, new DialogChoiceListener(preferencesActivity, 1));

                builder.setNegativeButton(2131952193, new DismissDialogListener2(2));

                WeakReference<PreferencesActivity> reference =
                    new WeakReference<>(preferencesActivity);

                builder.setPositiveButton(2131952195,
                    new ThemeOrProClickListener(preferencesActivity, reference, 0));

                // The dialog is created and shown at once and is not kept in any field.
                AlertDialog dialog = builder.create();
                dialog.show();

                break;
        }
    }
}
