// Stand-in for Google Mobile Ads (not served): the SDK's flag definitions.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class La {
    /** Whether MobileAds may initialize off the calling thread. */
    public static final Flag ha = new Flag(Boolean.FALSE);

    /** Whether every attribution-reporting error goes to the full reporter, not the sampled one. */
    public static final Flag r9 = new Flag(Boolean.FALSE);

    /** Loads the flag values for this context; the stand-in keeps the defaults. */
    public static void a(Context context) {
    }

    public static final class Flag extends Aa {
        Flag(Object defaultValue) {
            super(defaultValue);
        }
    }
}
