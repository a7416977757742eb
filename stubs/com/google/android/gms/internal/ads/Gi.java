// Stand-in for Google Mobile Ads (not served): the rewarded interstitial ad loader for one ad unit.
// Ads load nothing here, so the callback never gets an ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Gi {
    public Gi(Context context, String adUnitId) {
    }

    /** Loads an ad for the request; there is no ad to load. */
    public void d(Object requestData, Qv callback) {
    }
}
