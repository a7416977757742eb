/*
 * When the notes dialog closes, stores the app's current version as the last shown release-note
 * version, but only if a note was actually shown. showIfNeeded then does nothing for that version.
 */
package app.releasenotes;

import app.click.MainActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ReleaseNotesDismissListener implements DialogInterface.OnDismissListener {
    public final ReleaseNotesManager owner;
    public final MainActivity host;

    public ReleaseNotesDismissListener(ReleaseNotesManager owner, MainActivity host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ReleaseNotesManager manager = this.owner;
        if(manager.shown) {
            Context ctx = this.host;
            Context appCtx = ctx.getApplicationContext();
            SharedPreferences prefs = manager.prefs;
            if(prefs == null) {
                // Opens the same preferences file the manager reads and caches it on the manager.
                prefs = appCtx.getSharedPreferences("ReleaseNotesDialog", 0);
                manager.prefs = prefs;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("release_note_last_shown_version", manager.currentVersion);
            editor.apply();
        }
    }
}
