// Stand-in for Google Mobile Ads (not served): the runnable that initializes MobileAds on an
// executor. The int is the kind of the SDK's merged class; here it is always that job.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.Initializer;

public final class WK implements Runnable {
    public final Initializer initializer;
    public final Context context;

    public WK(Initializer initializer, int kind, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.startInitialization(context);
    }
}
