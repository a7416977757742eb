/*
 * onClick dismisses the dialog whatever the which value is and calls nothing on the screen. The
 * consent activity therefore keeps its state and stays open.
 */
package app.dialog;

import android.content.DialogInterface;

import app.consent.DataUsageConsentActivity;

/**
 * The cancel button of the dialog asking whether to leave the data usage consent screen: closes
 * the dialog and stays on the screen.
 */
public final class AlarmTypeSelectListener implements DialogInterface.OnClickListener {
    public final DataUsageConsentActivity screen;

    /** kind: which of the merged listeners this was; only this one is left. */
    public AlarmTypeSelectListener(int kind, DataUsageConsentActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
