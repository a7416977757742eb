/*
 * Opens the system create-document picker for a plain text file suggested as log.txt. The chosen
 * location comes back to PreferencesActivity under request 463.
 */
package app.prefs;

import android.content.Intent;
import android.view.View;

import idu.com.radio.radyoturk.PreferencesActivity;

/**
 * Export-log row of the settings screen (kind 4, the only kind): lets the user pick a file; the
 * log is written in PreferencesActivity.onActivityResult (request 463).
 */
public final class PreferenceClickListener3 implements View.OnClickListener {
    public final PreferencesActivity activity;

    /**
     * The kind is not kept. The activity argument must be a PreferencesActivity, or the cast
     * throws.
     */
    public PreferenceClickListener3(int kind, Object activity) {
        this.activity = (PreferencesActivity) activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, "log.txt");
        activity.startActivityForResult(intent, 463);
    }
}
