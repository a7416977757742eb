/*
 * onClick dismisses whichever dialog it is attached to, for any button value, and starts nothing
 * else.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * Negative button of the pro-feature dialog: closes it without opening the billing screen.
 */
public final class DialogDismissAction implements DialogInterface.OnClickListener {
    public DialogDismissAction(Object prompt) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
