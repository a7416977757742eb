// Stand-in for Google Mobile Ads (not served): one kind of ad event.
package com.google.android.gms.internal.ads;

public final class C7_2 extends Ps {
}
