// Stand-in for Google Mobile Ads (not served): the SDK's flag definitions.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class La {
    /** Whether MobileAds may initialize off the calling thread. */
    public static final Flag ha = new Flag(Boolean.FALSE);

    /** Loads the flag values for this context; the stand-in keeps the defaults. */
    public static void a(Context context) {
    }

    public static final class Flag {
        public final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
