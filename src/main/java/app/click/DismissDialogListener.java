/*
 * Dismisses the dialog on any button press. The kind picks between two branches, but both end in
 * dismiss(), so its value does not change the outcome.
 */
package app.click;

import android.content.DialogInterface;

/**
 * A dialog click listener that dismisses the dialog for every kind identifier.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                int stateFlag = MainActivity.stateFlag;
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
