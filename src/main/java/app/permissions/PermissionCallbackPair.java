/*
 * Turns a dialog button press into one of two actions. Both actions must be non-null, because
 * onClick runs whichever one matches. Negative, neutral and any other button all lead to
 * deniedAction.
 */
package app.permissions;

import android.content.DialogInterface;

/**
 * Buttons of the permission rationale dialog: positive runs the granted action, any other button
 * the denied one.
 */
public final class PermissionCallbackPair implements DialogInterface.OnClickListener {
    public final Runnable grantedAction;
    public final Runnable deniedAction;

    public PermissionCallbackPair(Runnable grantedAction, Runnable deniedAction) {
        this.grantedAction = grantedAction;
        this.deniedAction = deniedAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            grantedAction.run();
        } else {
            deniedAction.run();
        }
    }
}
