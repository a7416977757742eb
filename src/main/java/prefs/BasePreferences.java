/*
 * A single static helper that opens a private preferences file by name and returns its editor;
 * changes persist only after apply or commit.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the small settings stores that keep their values in a named preferences file.
 */
public class BasePreferences {
    public static SharedPreferences.Editor edit(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    }
}
