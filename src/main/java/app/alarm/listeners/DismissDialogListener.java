/*
 * Dialog click handler that only closes its dialog, ignoring which button or item was pressed.
 */
package app.alarm.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
