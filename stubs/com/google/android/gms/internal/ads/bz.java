// Stand-in for Google Mobile Ads (not served): supplies a value the SDK reports.
package com.google.android.gms.internal.ads;

public interface bz {
    Object a();
}
