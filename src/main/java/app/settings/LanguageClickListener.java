/*
 * Turns the index of the chosen language item into a language tag and leaves it in the activity's
 * pendingStringRef for later use. It applies nothing itself.
 */
package app.settings;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.PreferencesActivity;

import java.lang.ref.WeakReference;

public final class LanguageClickListener implements DialogInterface.OnClickListener {
    public final PreferencesActivity activity;

    public LanguageClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface i, int which) {
        // Item index to language tag; index 0 and unknown indexes follow the system
        String tag = "system";

        switch (which) {
            case 1: {
                tag = "tr";
                break;
            }

            case 2: {
                tag = "de";
                break;
            }

            case 3: {
                tag = "en";
                break;
            }

            case 4: {
                tag = "pl";
                break;
            }

        }

        // Each click replaces the previous pending choice; for example, which 2 stores de and
        // which 7 stores system.
        activity.pendingStringRef = new WeakReference<>(tag);
    }
}
