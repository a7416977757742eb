/*
 * Button handler with two roles selected by kind. Kind 0 records the never-show flag for a
 * RatingDialog and closes the dialog. Any other kind passes an EditText's text to a weakly held
 * StringCallback. target and owner are cast inside each branch, so kind 0 needs a RatingDialog and
 * an Activity, and any other kind needs a WeakReference to a StringCallback and an EditText.
 */
package app.rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import app.util2.StringCallback;

public final class RatingDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final KeyEvent.Callback owner;

    public RatingDialogClickListener(Object target, KeyEvent.Callback owner, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void
    onClick(DialogInterface dialogInterface, int i)
    {
        // kind 0: never ask for a rating again; otherwise pass the entered text to the callback
        switch (kind)
        {
            case 0:
            {
                RatingDialog ratingDialog = (RatingDialog) target;
                Activity activity = (Activity) owner;
                ratingDialog.getClass();
                // Same flag that RatingDialog.show checks; unless sessionsRequired is 1, the
                // prompt never appears again.
                SharedPreferences.Editor edit = activity.getApplicationContext().getSharedPreferences("RatingDialog", 0).edit();
                edit.putBoolean("rate_show_never", true);
                edit.apply();
                dialogInterface.dismiss();
            } break;

            default:
            {
                WeakReference<StringCallback> weakRef = (WeakReference<StringCallback>) target;
                // A cleared reference skips the callback without any error.
                if (weakRef.get() != null) {
                    weakRef.get().onResult(((EditText) owner).getText().toString());
                }
            }
        }
    }
}
