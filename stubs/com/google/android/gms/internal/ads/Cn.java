// Stand-in for Google Mobile Ads (not served): the attribution-reporting client of an ad view.
package com.google.android.gms.internal.ads;

public final class Cn {
    public final Dn z;

    public Cn(Dn z) {
        this.z = z;
    }
}
