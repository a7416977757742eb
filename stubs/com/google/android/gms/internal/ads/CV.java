// Stand-in for Google Mobile Ads (not served): the engine of the SDK's bundled player.
package com.google.android.gms.internal.ads;

public final class CV {
    public final Inner b = new Inner();

    public static final class Inner {
        public final Components x = new Components();
    }

    public static final class Components {
        public final fV p = new fV();
    }
}
