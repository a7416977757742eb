// Stand-in for Google Mobile Ads (not served): a client of a remote ad service; j is its service.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public class Ko {
    public Service j;

    /** The remote service; r0 hands it a wrapped request and answers whether it took it. */
    public interface Service {
        boolean r0(IObjectWrapper request);
    }
}
