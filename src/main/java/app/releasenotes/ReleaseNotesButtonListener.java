/*
 * Click handler for the positive button of the release-notes dialog, installed by
 * ReleaseNotesManager.showIfNeeded after the dialog is shown. When the manager reports another
 * pending note, it asks the manager to select the next one and redraws the title, message and icon
 * views in place. Otherwise, or when no further note is found, it dismisses the dialog, which
 * fires the dismiss listener that records the version.
 */
package app.releasenotes;

import app.billing.ViewUtils;
import app.click.MainActivity;

import android.content.Context;
import android.content.DialogInterface;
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

public final class ReleaseNotesButtonListener implements View.OnClickListener {
    public final ReleaseNotesManager owner;
    public final MainActivity host;
    public final TextView titleView;
    public final TextView messageView;
    public final ImageView iconView;
    public final AlertDialog dialog;
    public final MaterialButton dismissButton;

    public ReleaseNotesButtonListener(ReleaseNotesManager owner, MainActivity host, TextView titleView, TextView messageView, ImageView iconView, AlertDialog dialog, MaterialButton dismissButton) {
        this.owner = owner;
        this.host = host;
        this.titleView = titleView;
        this.messageView = messageView;
        this.iconView = iconView;
        this.dialog = dialog;
        this.dismissButton = dismissButton;
    }

    @Override
    public final void onClick(View v) {
        ReleaseNotesManager manager = this.owner;
        boolean hasMultiple = manager.hasMultipleNotes;
        // This listener replaces the button's default handler, so the dialog stays open unless
        // dismiss() is called here.
        AlertDialog dlg = this.dialog;
        if(hasMultiple) {
            // Move on to the next pending note instead of closing the dialog
            Context ctx = this.host;
            Context appCtx = ctx.getApplicationContext();
            // selectNote starts after the note on screen, using its minVersion and rank, so each
            // click advances by one note.
            manager.selectNote(appCtx);
            ReleaseNote note = manager.currentNote;
            if(note != null) {
                // Html.fromHtml without flags is used only below API 24; newer versions go through
                // ViewUtils.fromHtmlText.
                Spanned htmlSpanned;
                if(note == null) {
                    htmlSpanned = new SpannedString("");
                }
                else if(Build.VERSION.SDK_INT >= 24) {
                    htmlSpanned = ViewUtils.fromHtmlText(note.html);
                }
                else {
                    htmlSpanned = Html.fromHtml(note.html);
                }

                this.titleView.setText(htmlSpanned);
                ReleaseNote summaryNote = manager.currentNote;
                Spanned summarySpanned = summaryNote == null ? new SpannedString("") : (Build.VERSION.SDK_INT < 24 ? Html.fromHtml(summaryNote.summary) : ViewUtils.fromHtmlText(summaryNote.summary));
                this.messageView.setText(summarySpanned);
                appCtx = ctx.getApplicationContext();
                // A note without its own icon shows the application's icon.
                Drawable icon = manager.currentNote.icon;
                if(icon == null) {
                    PackageManager pm = appCtx.getPackageManager();
                    ApplicationInfo ai = appCtx.getApplicationInfo();
                    icon = pm.getApplicationIcon(ai);
                }

                this.iconView.setImageDrawable(icon);
                // The label is chosen again because selectNote recomputed hasMultipleNotes for the
                // new note.
                dlg.getButton(DialogInterface.BUTTON_POSITIVE).setText(manager.hasMultipleNotes ? 0x7F1302B3 : 0x7F1302B0);
                manager.hasMoreNotes();
                // 8 is View.GONE, so the extra button takes no space in the layout.
                this.dismissButton.setVisibility(8);
                return;
            }

            // No note matched after all, so the dialog closes.
            dlg.dismiss();
            return;
        }

        dlg.dismiss();
    }
}
