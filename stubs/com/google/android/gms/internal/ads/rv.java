// Stand-in for Google Mobile Ads (not served): a player event of the SDK's bundled player. The
// int is the kind of the SDK's merged class.
package com.google.android.gms.internal.ads;

public final class rv {
    public final int kind;

    public rv(int kind) {
        this.kind = kind;
    }
}
