// Stand-in for Google Mobile Ads (not served): a request to a remote ad service; y holds the
// fallback (an AtomicReference of a Runnable) to run if the service does not take it.
package com.google.android.gms.internal.ads;

public class p_2 {
    public Object y;
}
