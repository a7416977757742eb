/*
 * Wraps one SharedPreferences instance with write helpers that each set a single key. Each write
 * opens its own editor and calls apply(), which updates memory at once and writes to disk in the
 * background, so several puts make several separate commits.
 */
package idu.com.radio.radyoturk.preferences;

import android.content.SharedPreferences;

/**
 * Encapsulated access to {@link SharedPreferences}.
 */
public abstract class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
    /**
     * Unlike the other helpers, this one takes the value before the key.
     */
    public final void putLong2(long value, String key) {
        preferences.edit().putLong(key, value).apply();
    }
    public final void putInt2(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
    public final void putBoolean2(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
    public final void putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The same writes under the names most callers use. */
    public final void putLong(long value, String key) {
        putLong2(value, key);
    }

    public final void putInt(String key, int value) {
        putInt2(key, value);
    }

    public final void putBoolean(String key, Boolean value) {
        putBoolean2(key, value);
    }

    public final void putString(String key, String value) {
        putString2(key, value);
    }
}
