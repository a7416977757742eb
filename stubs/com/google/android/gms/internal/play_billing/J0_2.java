// Stand-in for Google Play Billing (not served): the library's logging helper (to logcat).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class J0_2 {
    /** Puts the library version and session id into a call's extras. */
    public static void b(Bundle extras, String version, long sessionId) {
        extras.putString("playBillingLibraryVersion", version);
        extras.putLong("billingClientSessionId", sessionId);
    }

    /** Verbose message. */
    public static void f(String tag, String message) {
        Log.v(tag, message);
    }

    /** Warning. */
    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    /** Warning with its cause. */
    public static void h(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
