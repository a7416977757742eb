/*
 * Handles a dialog click for one of two activities. Kind 0 opens billing on the main activity and
 * dismisses the dialog. Any other kind maps the chosen position to a number and leaves it on the
 * preferences activity.
 */
package app.click;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import idu.com.radio.radyoturk.PreferencesActivity;

import java.lang.ref.WeakReference;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final AppCompatActivity target;

    public DialogChoiceListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.openBillingActivity();
                dialog.dismiss();
                return;
            }

            default: {
                PreferencesActivity activity = (PreferencesActivity) target;
                int minutes = 0;
                // Position 0 gives 0, 1 gives 10 and 2 gives 20; any other position falls back to
                // 0.
                if (which != 0) {
                    if (which == 1) minutes = 10;
                    else if (which == 2) minutes = 20;
                }
                activity.pendingIntegerRefC = new WeakReference<>(Integer.valueOf(minutes));
                return;
            }
        }
    }
}
