/*
 * Click handler chosen by an action code. Action 0 shows a single-choice language dialog with the
 * current locale preselected; any other code starts ImprintActivity. The row order of the dialog
 * items and the index chosen by the if chain must match. Row taps go to LanguageClickListener, the
 * positive button to RatingActionListener with code 1 and a weak reference to the activity, and
 * the negative button to DismissListener.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import idu.com.radio.radyoturk.ImprintActivity;
import idu.com.radio.radyoturk.PreferencesActivity;
import app.rating.DismissListener;
import app.rating.RatingActionListener;
import app.util2.SettingsStore;
import app.util.LocalizedStrings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreferencesLanguageClickListener implements View.OnClickListener {

    public final PreferencesActivity activity;
    public final int action;

    public PreferencesLanguageClickListener(PreferencesActivity a, int action) {
        this.action = action;
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {

        PreferencesActivity preferencesActivity = activity;

        switch (action) {
            case 0:
                int x = PreferencesActivity.DEFAULT_REQUEST_CODE;

                preferencesActivity.getClass();

                // show a dialog with available languages to select as single choice

                // create the items
                ArrayList items = new ArrayList();
                // Row order sets the index mapping: 0 is system, 1 tr, 2 de, 3 en and 4 pl. The
                // preselection below depends on it.
                items.add(0, preferencesActivity.getString(LocalizedStrings.getStringResId("system")));
                items.add(1, preferencesActivity.getString(LocalizedStrings.getStringResId("tr")));
                items.add(2, preferencesActivity.getString(LocalizedStrings.getStringResId("de")));
                items.add(3, preferencesActivity.getString(LocalizedStrings.getStringResId("en")));
                items.add(4, preferencesActivity.getString(LocalizedStrings.getStringResId("pl")));

                int s = 0;

                // The current locale is placed in pendingStringRef before the dialog opens, and
                // the comparisons below read it from there.
                preferencesActivity.pendingStringRef = new WeakReference<>(preferencesActivity.preferencesManager.getLocale());

                // A case-insensitive match picks the preselected row. A locale that matches none
                // of the four codes leaves s at 0, the system row. For example, "DE" gives s = 2.
                if (preferencesActivity.pendingStringRef.get().equalsIgnoreCase("tr")) {
                    s = 1;
                } else if (preferencesActivity.pendingStringRef.get().equalsIgnoreCase("de")) {
                    s = 2;
                } else if (preferencesActivity.pendingStringRef.get().equalsIgnoreCase("en")) {
                    s = 3;
                } else if (preferencesActivity.pendingStringRef.get().equalsIgnoreCase("pl")) {
                    s = 4;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(preferencesActivity, SettingsStore.getDialogTheme(preferencesActivity.getApplicationContext()));

                builder.setTitle(2131952192);

                // toArray(new String[0]) returns a String[], which can be passed as CharSequence[]
                // because Java arrays are covariant. s marks the row shown as checked.
                builder.setSingleChoiceItems((CharSequence[]) items.toArray(
                        new String[0]), s, new LanguageClickListener(preferencesActivity));
                builder.setNegativeButton(2131952189, new DismissListener(1));

                WeakReference reference = new WeakReference(preferencesActivity);

                builder.setPositiveButton(2131952191,
                        new RatingActionListener(preferencesActivity, 1, reference));
                builder.create().show();

                break;

            // Every action other than 0 opens the imprint screen.
            default:
                PreferencesActivity preferencesActivity1 = activity;
                x = PreferencesActivity.DEFAULT_REQUEST_CODE;
                preferencesActivity1.getClass();
                Intent i = new Intent(preferencesActivity1, ImprintActivity.class);
                preferencesActivity1.startActivity(i);
        }
    }
}
