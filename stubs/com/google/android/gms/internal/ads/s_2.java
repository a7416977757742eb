// Stand-in for Google Mobile Ads (not served): the SDK's bundled video player.
package com.google.android.gms.internal.ads;

public final class s_2 {
    public final Inner b = new Inner();

    public static final class Inner {
        public final Components x = new Components();
    }

    public static final class Components {
        /** The player's listeners. */
        public final ww k = new ww();
    }
}
