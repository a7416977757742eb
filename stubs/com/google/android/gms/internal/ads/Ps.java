// Stand-in for Google Mobile Ads (not served): an ad event the SDK hands its listeners.
package com.google.android.gms.internal.ads;

public class Ps {
}
