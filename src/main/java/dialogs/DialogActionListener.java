/*
 * onClick clears the genre view model's hasChanges flag and then triggers the activity's back
 * handling.
 */
package dialogs;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesFragment;

/**
 * "Discard" in the unsaved-changes dialog of the genre order screen (kind 1, the only kind): drops
 * the changes and leaves the screen.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final GenrePreferencesFragment fragment;

    public DialogActionListener(int kind, Object fragment) {
        // The cast happens here, so a target of the wrong type fails at construction rather than
        // on click.
        this.fragment = (GenrePreferencesFragment) fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cleared before the back press, so whatever handles that press already reads false.
        fragment.genreViewModel.hasChanges.setValue(Boolean.FALSE);
        fragment.requireActivity().onBackPressed();
    }
}
