/*
 * Dismisses the dialog on any click, whatever the kind.
 */
package app.click;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    /**
     * Only selects a switch branch; no value, including values outside 0 to 2, changes the
     * outcome.
     */
    public final int kind;

    public DismissDialogListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                return;
            }

            case 1: {
                dialog.dismiss();
                return;
            }

            case 2: {
                dialog.dismiss();
                return;
            }

            default: {
                dialog.dismiss();
                return;
            }
        }
    }
}
