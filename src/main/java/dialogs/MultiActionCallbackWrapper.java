/*
 * One listener routes all of a dialog's buttons by the which argument; either action may be null,
 * and that button then does nothing beyond the optional dismiss.
 */
package dialogs;

import android.content.DialogInterface;

/**
 * Both buttons of a two-button dialog: the positive button runs the first action, any other
 * button the second one. Kind 2 also closes the dialog first.
 */
public final class MultiActionCallbackWrapper implements DialogInterface.OnClickListener {
    public final Runnable positiveAction;
    public final int kind;
    public final Runnable negativeAction;

    public MultiActionCallbackWrapper(Runnable positiveAction, int kind, Runnable negativeAction) {
        this.positiveAction = positiveAction;
        this.kind = kind;
        this.negativeAction = negativeAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) dialog.dismiss();
        // Only BUTTON_POSITIVE picks positiveAction; BUTTON_NEGATIVE, BUTTON_NEUTRAL or a list
        // index such as 0 all run negativeAction.
        Runnable action = which == DialogInterface.BUTTON_POSITIVE ? positiveAction : negativeAction;
        if (action != null) action.run();
    }
}
