// Stand-in for Google Mobile Ads (not served): the SDK's own crash reporter (to logcat).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class jh {
    private static final jh instance = new jh();

    public static jh a(Context context) {
        return instance;
    }

    /** The reporter that reports every exception; like a(), it writes to logcat. */
    public static jh e(Context context) {
        return instance;
    }

    /** Reports an exception the SDK caught in the named method. */
    public void b(String method, Throwable t) {
        Log.w("Ads", method, t);
    }
}
