// Stand-in for Google Mobile Ads (not served): what opens an ad overlay; a is its context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbre {
    public Context a;
}
