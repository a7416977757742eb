// Stand-in for Google Mobile Ads (not served): the MediaLoadData of the SDK's bundled player.
package com.google.android.gms.internal.ads;

public final class cX {
}
