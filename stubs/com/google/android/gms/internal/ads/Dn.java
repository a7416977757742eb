// Stand-in for Google Mobile Ads (not served): the crash reporters of an ad view's attribution
// reporting, made for its context when an error is reported.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Dn {
    public final Context a;
    /** The sampled reporter. */
    public jh h;
    /** The full reporter. */
    public jh i;

    public Dn(Context a) {
        this.a = a;
    }
}
