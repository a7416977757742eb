/*
 * Confirm-button handler that saves a pending integer choice from the preferences screen as the
 * showAlbumImages setting. It acts only when both the weak reference it holds and the activity's
 * pendingIntegerRef still return a value. It then updates the manager field, stores the value with
 * putInt2, closes the dialog and sets actionNeeded to true.
 */
package app.settings;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.lang.ref.WeakReference;

public final class ImageCountConfirmListener implements DialogInterface.OnClickListener {

    public final PreferencesActivity activity;
    public final WeakReference reference;

    public ImageCountConfirmListener(PreferencesActivity a, WeakReference reference) {
        this.activity = a;
        this.reference = reference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        int x = PreferencesActivity.DEFAULT_REQUEST_CODE;

        activity.getClass();
        // If either get() returns null, the click does nothing and the dialog stays open.
        if ((reference.get() != null) && (activity.pendingIntegerRef.get() != null)) {
            PreferencesManager manager = activity.preferencesManager;
            Integer value = activity.pendingIntegerRef.get();
            int eint = value;
            manager.showAlbumImages = value;

            // The key is the same name as the field, so the in-memory value and the stored value
            // stay equal.
            manager.putInt2("showAlbumImages", eint);
            dialog.dismiss();
            activity.actionNeeded = new WeakReference<>(true);
        }
    }
}
