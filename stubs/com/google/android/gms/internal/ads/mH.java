// Stand-in for Google Mobile Ads (not served): the SDK's display helper.
package com.google.android.gms.internal.ads;

public final class mH {
}
