// Stand-in for Google Mobile Ads (not served): the media source event listener of the SDK's
// bundled player, which forwards load events of its media source list (y) to the list's analytics
// collector (y.h).
package com.google.android.gms.internal.ads;

public final class JU {
    public final SourceList y;

    public JU(SourceList y) {
        this.y = y;
    }

    /** The player's media source list. */
    public static final class SourceList {
        public final fV h;

        public SourceList(fV h) {
            this.h = h;
        }
    }
}
