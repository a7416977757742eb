/*
 * Button handler that closes the dialog it is attached to; the kind value fixed at construction
 * only selects a branch, and every branch ends by dismissing.
 */
package app.rating;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.PreferencesActivity;

public final class CancelListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector; RatingSubmitListener passes 0 for the store dialog's later button.
     */
    public final int kind;

    public CancelListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                int requestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
                dialogInterface.dismiss();
                return;
        }
    }
}
