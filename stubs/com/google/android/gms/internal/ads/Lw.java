// Stand-in for Google Mobile Ads' client logger (not served): f writes an error line.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Lw {
    public static void f(String tag, String message) {
        Log.e(tag, message);
    }
}
