/*
 * Enabled from the start, this callback takes every back press on the home tab settings screen. It
 * reads the fragment view model's changed flag to choose between a confirm dialog and leaving.
 */
package pager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import app.util2.SettingsStore;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.ui.preferences.homepager.HomePagerPreferencesFragment;

/**
 * Back on the home tab settings: with unsaved changes it asks before leaving, otherwise it steps
 * aside and lets the next handler close the screen.
 */
public final class PageObserver extends OnBackPressedCallback {
    public final HomePagerPreferencesFragment fragment;

    public PageObserver(HomePagerPreferencesFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        Boolean changed = fragment.viewModel.changed.getValue();
        // A null flag counts as no changes. Without an activity there is nothing to show a dialog
        // on, so the screen is left.
        if (changed != null && changed && fragment.getActivity() != null) {
            new AlertDialog.Builder(fragment.getActivity(), SettingsStore.getThemeResId(fragment.getActivity()))
                    .setTitle(R.string.discard_changes_title)
                    .setMessage(R.string.discard_changes_description)
                    .setPositiveButton(R.string.discard_changes_now, (dialog, which) -> {
                        // Clearing the flag first makes the repeated back press take the else
                        // branch, which disables this callback and leaves.
                        fragment.viewModel.changed.setValue(Boolean.FALSE);
                        fragment.requireActivity().onBackPressed();
                    })
                    .setNegativeButton(R.string.discard_changes_cancel, null)
                    .setCancelable(false)
                    .show();
        } else {
            // Disabling before re-dispatching is required; while still enabled, this callback
            // would receive the same back press again and loop.
            setEnabled(false);
            fragment.requireActivity().onBackPressed();
        }
    }
}
