// Stand-in for Google Mobile Ads (not served): holder of a value the SDK reports.
package com.google.android.gms.internal.ads;

public final class HY {
    public Object a;
}
