// Stand-in for Google Mobile Ads (not served): the callback that pings a click URL once
// attribution reporting is done (the second argument: the registered source, null if none).
package com.google.android.gms.internal.ads;

public interface BF {
    void a(String clickUrl, Object source);
}
