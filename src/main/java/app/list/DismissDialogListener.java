/*
 * Dismisses the dialog on a button press; kind is stored, but every value, including the listed 0
 * and 1, leads to the same dismissal.
 */
package app.list;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int n) {
        this.kind = n;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
            case 0:
            case 1:
        }
        dialog.dismiss();
    }
}
