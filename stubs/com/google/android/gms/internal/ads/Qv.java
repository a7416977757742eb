// Stand-in for Google Mobile Ads (not served): the wrapper of a rewarded interstitial ad's load
// callback.
package com.google.android.gms.internal.ads;

public class Qv {
}
