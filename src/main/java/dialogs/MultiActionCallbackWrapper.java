package dialogs;

import android.content.DialogInterface;

/**
 * Both buttons of a two-button dialog: the positive button runs the positive action, any other
 * button the negative one. Kind 2 also closes the dialog first.
 */
public final class MultiActionCallbackWrapper implements DialogInterface.OnClickListener {
    public final Runnable negativeAction;
    public final int kind;
    public final Runnable positiveAction;

    public MultiActionCallbackWrapper(Runnable negativeAction, int kind, Runnable positiveAction) {
        this.negativeAction = negativeAction;
        this.kind = kind;
        this.positiveAction = positiveAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) dialog.dismiss();
        Runnable action = which == DialogInterface.BUTTON_POSITIVE ? positiveAction : negativeAction;
        if (action != null) action.run();
    }
}
