// Stand-in for Google Mobile Ads (not served): MobileAds.
package com.google.android.gms.ads;

import ads.client.Initializer;
import ads.core.RequestConfiguration;

public final class MobileAds {
    /** Sets the request configuration for every later ad request. */
    public static void a(RequestConfiguration configuration) {
        // There is no null check here; MobileAds rejects a null configuration with an exception.
        Initializer.getInstance().requestConfiguration = configuration;
    }
}
