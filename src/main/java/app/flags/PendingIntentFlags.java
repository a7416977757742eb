/*
 * Holds a flag value: 33554432 on API 31 and later, else 0, which adds nothing when OR-ed in.
 */
package app.flags;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int mutableFlag = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
