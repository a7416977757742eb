// Stand-in for Google Mobile Ads (not served): an event of the SDK's bundled video player.
package com.google.android.gms.internal.ads;

public final class eo {
}
