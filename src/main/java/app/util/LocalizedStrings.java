/*
 * Maps a language code to the string resource the language dialog shows. Neither constructor keeps
 * its argument.
 */
package app.util;

import idu.com.radio.radyoturk.R;

/**
 * Names of the languages the app can be switched to, as shown in the language dialog.
 */
public final class LocalizedStrings {
    /**
     * The same merged class is also the app-set-id client's remote call (owner: the client) and
     * the consent form's load-failure listener (kind 7). Without Google Play services neither is
     * ever called, so nothing is kept.
     */
    public LocalizedStrings(Object owner) {
    }

    public LocalizedStrings(int kind) {
    }

    /**
     * "system" and any unknown code give the label of the device language.
     */
    public static int getStringResId(String languageCode) {
        // A null code throws NullPointerException, because a String switch calls hashCode on it.
        switch (languageCode) {
            case "tr":
                return R.string.language_tr;
            case "de":
                return R.string.language_de;
            case "en":
                return R.string.language_en;
            case "pl":
                return R.string.language_pl;
            // Matching is exact and case-sensitive, so "TR" or "en-US" fall through to the
            // device-language label.
            default:
                return R.string.language_system;
        }
    }
}
