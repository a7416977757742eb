// Stand-in for Google Mobile Ads (not served): the setting that turns on the ad debug logging
// update; off.
package com.google.android.gms.internal.ads;

public final class xb {
    public static final zb.Setting a = new zb.Setting(Boolean.FALSE);
}
