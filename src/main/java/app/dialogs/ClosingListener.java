/*
 * Holds no fields; every click, whatever the button value, dismisses the dialog it came from.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * Closing button of a dialog (kind 2: the release-notes dialog): dismisses it.
 */
public final class ClosingListener implements DialogInterface.OnClickListener {
    public ClosingListener(int kind) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
