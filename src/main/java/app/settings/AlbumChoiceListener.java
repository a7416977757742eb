/*
 * Records each checkbox toggle of a multi-choice dialog in the boolean array passed in at
 * construction, so any holder of that same array sees the current selections.
 */
package app.settings;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.PreferencesActivity;

public final class AlbumChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final boolean[] check;

    public AlbumChoiceListener(boolean[] c) {
        this.check = c;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {

        int x = PreferencesActivity.DEFAULT_REQUEST_CODE;
        // which is the tapped row's position; it must be within the array, or an
        // ArrayIndexOutOfBoundsException is thrown.
        check[which] = isChecked;
    }
}
