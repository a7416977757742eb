// Stand-in for Google Mobile Ads (not served): the MediaPeriodId of the SDK's bundled player.
package com.google.android.gms.internal.ads;

public final class fX {
}
