/*
 * Decides which release note, if any, to show for the current app version and shows it in a
 * dialog. showIfNeeded reads the last shown version from the ReleaseNotesDialog preferences, calls
 * selectNote to pick the next unseen note that fits the current version, and builds the dialog.
 * The button listener then calls selectNote again to step through further notes, and the dismiss
 * listener writes currentVersion back. currentNote, hasMultipleNotes, shown and the cached prefs
 * are state shared with those two listener classes.
 */
package app.releasenotes;

import app.billing.ViewUtils;
import app.click.MainActivity;
import app.click.PickerClickListener;
import app.dialogs.ClosingListener;
import app.sorting.VersionComparator;
import androidx.appcompat.view.ContextThemeWrapper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ReleaseNotesManager {
    public ReleaseNote currentNote;
    public final long currentVersion;
    public final ArrayList<ReleaseNote> notes;
    /**
     * Set true only when a dialog is built, so the dismiss listener knows to save the version.
     */
    public boolean shown;
    public final ReleaseNotesConfig config;
    /**
     * True when at least one more eligible note follows currentNote. It sets the positive button's
     * label and decides whether a click advances or closes.
     */
    public boolean hasMultipleNotes;
    public SharedPreferences prefs;

    public ReleaseNotesManager(ReleaseNotesConfig config) {
        super();
        this.shown = false;
        this.config = config;
        this.currentVersion = config.version;
        // The main screen fills menuItems and returningUser: they are the notes and fromStart.
        if (config.menuItems != null) config.notes = config.menuItems;
        config.fromStart = config.fromStart || config.returningUser;
        // The config's own list is kept and sorted in place with VersionComparator(1), so
        // config.notes shares the same order.
        this.notes = config.notes;
        Collections.sort(this.notes, new VersionComparator(1));
    }

    /**
     * The action of the dialog's extra button. Notes carry no action of their own (hasMoreNotes
     * is always false, so the button stays hidden), so there is nothing to run.
     */
    public final void perform() {
    }

    public final boolean hasMoreNotes() {
        ReleaseNote note = this.currentNote;
        // Throws NullPointerException when no note is selected.
        note.getClass();
        return false;
    }

    /**
     * Chooses the first note after the one previously selected and notes whether another follows.
     * A note is skipped when lastSeen is at or above its minVersion, or when it lies before the
     * previous note (smaller minVersion, or rank not above the previous rank). It is also skipped
     * when it does not fit currentVersion: it fits when minVersion equals it, or when minVersion
     * is below it and maxVersion is at or above it.
     */
    public final void selectNote(Context ctx) {
        android.content.SharedPreferences prefs = this.prefs;
        if(prefs == null) {
            this.prefs = ctx.getSharedPreferences("ReleaseNotesDialog", 0);
        }

        android.content.SharedPreferences pref = this.prefs;
        long lastSeen = pref.getLong("release_note_last_shown_version", 0L);
        long lastMinVersion = 0L;
        // With no previous note both bounds start at 0, so a note with rank 0 or below is never
        // chosen.
        long lastRank = 0L;
        ReleaseNote last = this.currentNote;
        if(last != null) {
            lastMinVersion = last.minVersion;
            lastRank = (long)last.rank;
        }

        // Cleared first so that finding no match leaves currentNote null, which callers treat as
        // nothing to show.
        this.currentNote = null;
        this.hasMultipleNotes = false;
        // Pick the first unseen note after the previous one that applies to the current version
        Iterator it = this.notes.iterator();
        while(it.hasNext()) {
            Object obj = it.next();
            ReleaseNote note = (ReleaseNote)obj;
            long minVersion = note.minVersion;
            // Example with currentVersion 50, lastSeen 30, and notes A (min 40, max 60, rank 1)
            // and B (min 50, rank 2). The first call keeps A, then sets hasMultipleNotes on
            // reaching B. The next call starts from min 40 and rank 1, skips A by rank, and keeps
            // B with hasMultipleNotes false.
            if(lastSeen >= minVersion) {
            }
            else if(minVersion < lastMinVersion || ((long)note.rank) <= lastRank) {
            }
            else if(minVersion != this.currentVersion && (minVersion >= this.currentVersion || note.maxVersion < this.currentVersion)) {
            }
            else if(this.currentNote != null) {
                this.hasMultipleNotes = true;
                break;
            }
            else {
                this.currentNote = note;
            }
        }
    }

    /** Shows the next release note in the given dialog theme, if one applies. */
    public final void show(MainActivity host, int theme) {
        showIfNeeded(host, theme);
    }

    public final void showIfNeeded(MainActivity host, Integer theme) {
        this.shown = false;
        Context appCtx = host.getApplicationContext();
        SharedPreferences prefs = this.prefs;
        if(prefs == null) {
            prefs = appCtx.getSharedPreferences("ReleaseNotesDialog", 0);
            this.prefs = prefs;
        }

        long lastSeen = prefs.getLong("release_note_last_shown_version", 0L);
        // First run with no stored version: unless fromStart is set, the current version is
        // recorded and nothing is shown, so a fresh install sees no old notes.
        if(lastSeen == 0L && !this.config.fromStart) {
            Context appCtx2 = host.getApplicationContext();
            SharedPreferences prefs2 = this.prefs;
            if(prefs2 == null) {
                prefs2 = appCtx2.getSharedPreferences("ReleaseNotesDialog", 0);
                this.prefs = prefs2;
            }

            SharedPreferences.Editor editor = prefs2.edit();
            editor.putLong("release_note_last_shown_version", this.currentVersion);
            editor.apply();
        }
        else if(lastSeen < this.currentVersion) {
            // Only versions newer than the last shown one get here; an equal or larger stored
            // version does nothing.
            this.selectNote(host.getApplicationContext());
            if(this.currentNote != null) {
                // Set before building so that the dismiss listener, not this method, saves the
                // version once the user closes the dialog.
                this.shown = true;
                ContextThemeWrapper ctx = new ContextThemeWrapper(host, theme.intValue());
                View dialogView = View.inflate(ctx, 0x7F0D0041, null);
                ImageView iconView = (ImageView)dialogView.findViewById(0x7F0A01C3);
                TextView titleView = (TextView)dialogView.findViewById(0x7F0A03A7);
                TextView messageText = (TextView)dialogView.findViewById(0x7F0A0382);
                MaterialButton btn = (MaterialButton)dialogView.findViewById(0x7F0A007E);
                // 0x18 is API 24; older versions use Html.fromHtml without flags.
                Spanned htmlSpanned = null;
                ReleaseNote note = this.currentNote;
                if(note == null) {
                    htmlSpanned = new SpannedString("");
                }
                else if(Build.VERSION.SDK_INT >= 0x18) {
                    htmlSpanned = ViewUtils.fromHtmlText(note.html);
                }
                else {
                    htmlSpanned = Html.fromHtml(note.html);
                }

                titleView.setText(htmlSpanned);
                ReleaseNote summaryNote = this.currentNote;
                Spanned summarySpanned = summaryNote == null ? new SpannedString("") : (Build.VERSION.SDK_INT < 0x18 ? Html.fromHtml(summaryNote.summary) : ViewUtils.fromHtmlText(summaryNote.summary));
                messageText.setText(summarySpanned);
                Context appCtx3 = host.getApplicationContext();
                Drawable icon = this.currentNote.icon;
                if(icon == null) {
                    PackageManager pm = appCtx3.getPackageManager();
                    ApplicationInfo ai = appCtx3.getApplicationInfo();
                    icon = pm.getApplicationIcon(ai);
                }

                iconView.setImageDrawable(icon);
                AlertDialog.Builder builder = new AlertDialog.Builder(host, theme.intValue());
                builder.setTitle(0x7F1302B6);
                builder.setView(dialogView);
                // The listener is null here. The real handler is attached after show(), because
                // AlertDialog creates its buttons only when shown, and a handler set on the button
                // itself keeps the dialog open on click.
                builder.setPositiveButton((this.hasMultipleNotes ? 0x7F1302B3 : 0x7F1302B0), null);
                builder.setNegativeButton(0x7F1302AD, new ClosingListener(2));
                ReleaseNotesDismissListener listener = new ReleaseNotesDismissListener(this, host);
                builder.setOnDismissListener(listener);
                // Not cancelable, so a back press or an outside touch does not close the dialog.
                builder.setCancelable(false);
                AlertDialog dlg = builder.show();
                ReleaseNotesButtonListener btnListener = new ReleaseNotesButtonListener(this, host, titleView, messageText, iconView, dlg, btn);
                dlg.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(btnListener);
                this.hasMoreNotes();
                // 8 is View.GONE; the extra button and its PickerClickListener stay wired but
                // hidden.
                btn.setVisibility(8);
                PickerClickListener clickListener = new PickerClickListener(this, host);
                btn.setOnClickListener(clickListener);
                return;
            }

            // No eligible note for this version: the version is recorded anyway, so the check is
            // not repeated until the version rises.
            Context appCtx4 = host.getApplicationContext();
            SharedPreferences prefs4 = this.prefs;
            if(prefs4 == null) {
                prefs4 = appCtx4.getSharedPreferences("ReleaseNotesDialog", 0);
                this.prefs = prefs4;
            }

            SharedPreferences.Editor editor4 = prefs4.edit();
            editor4.putLong("release_note_last_shown_version", this.currentVersion);
            editor4.apply();
        }
    }

    /**
     * Input for the manager: the notes list, the current version, and whether notes may show on a
     * first run with no stored version.
     */
    public static final class ReleaseNotesConfig {
        public ArrayList<ReleaseNote> notes;
        public final long version;
        public boolean fromStart;
        /** The notes, under the name the main screen fills them by. */
        public ArrayList<ReleaseNote> menuItems;
        /** Whether the user had the app before (more than 10 starts): older notes may show. */
        public boolean returningUser;

        public ReleaseNotesConfig(long version) {
            this.version = version;
            this.fromStart = false;
        }
    }
}
