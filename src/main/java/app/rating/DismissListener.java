/*
 * Button handler that closes the dialog it is attached to whatever its which value is; the value
 * only selects between branches that all end in dismiss.
 */
package app.rating;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.PreferencesActivity;

public final class DismissListener implements DialogInterface.OnClickListener
{
    /**
     * Branch selector; RatingSubmitListener passes 0 for the feedback dialog's negative button.
     */
    public final int which;

    public DismissListener(int which)
    {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        switch (this.which)
        {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                int requestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
        }
    }
}
