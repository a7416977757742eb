// Stand-in for Google Mobile Ads (not served): an SDK background job; no ads run here, so it has
// no work.
package com.google.android.gms.internal.ads;

public class a8 {
    public void b() {
    }
}
