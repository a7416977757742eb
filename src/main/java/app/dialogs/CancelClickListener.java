/*
 * Creates one CancelListener for the kind when built and forwards every click, with the dialog and
 * button value, to it. Its behaviour is exactly that listener's.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.rating.CancelListener;

/**
 * app.rating.CancelListener under the name the settings dialogs use: every kind only dismisses
 * the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final CancelListener listener;

    public CancelClickListener(int kind) {
        this.listener = new CancelListener(kind);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        listener.onClick(dialogInterface, which);
    }
}
