// Stand-in for GMS measurement's argument checks (not served): a value must be non-empty.
package app.gmsclient;

import android.text.TextUtils;

public final class Checks {
    public static String requireValue(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
