// Stand-in for Google Mobile Ads (not served): the SDK's video player adapter.
package com.google.android.gms.internal.ads;

public final class rk {
    public Wj C;
}
