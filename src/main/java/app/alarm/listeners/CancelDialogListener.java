/*
 * Dialog button listener that cancels the dialog it belongs to, whatever kind it was built with.
 */
package app.alarm.listeners;

import android.content.DialogInterface;

/**
 * Negative button of the alarm and genre dialogs: closes the dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * Every kind of caller (1 and 2 so far) closes its dialog the same way.
     */
    public CancelDialogListener(int kind) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Cancel rather than dismiss, so any cancel listener set on the dialog also runs.
        dialogInterface.cancel();
    }
}
