// Stand-in for Google Mobile Ads (not served): a listener of ad events.
package com.google.android.gms.internal.ads;

public interface ms {
    void v(Ps event);
}
