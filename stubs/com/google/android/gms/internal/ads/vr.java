// Stand-in for Google Mobile Ads (not served): the SDK's ad web view.
package com.google.android.gms.internal.ads;

public interface vr {
    /** Tells the web view that the ad was clicked. */
    void B();
}
