// Stand-in for Google Mobile Ads (not served): the Android SDK level its bundled player checks.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class IB {
    public static final int a = Build.VERSION.SDK_INT;
}
