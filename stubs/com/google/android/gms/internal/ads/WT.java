// Stand-in for Google Mobile Ads (not served): a lock of the SDK's bundled player.
package com.google.android.gms.internal.ads;

public final class WT {
}
