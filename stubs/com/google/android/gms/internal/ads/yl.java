// Stand-in for Google Mobile Ads (not served): an ad's web page, given script to run; no ad page
// exists here.
package com.google.android.gms.internal.ads;

public class yl {
    public void d0(String script) {
    }
}
