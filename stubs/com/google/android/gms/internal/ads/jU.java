// Stand-in for Google Mobile Ads (not served): hands a player event to one listener.
package com.google.android.gms.internal.ads;

public final class jU {
    public final eo event;

    public jU(eo event) {
        this.event = event;
    }
}
