// Stand-in for play-services-base's GoogleApiClient (not served): only its two callback types.
package com.google.android.gms.common.api;

public final class c_2 {
    /** GoogleApiClient.ConnectionCallbacks. */
    public interface a_2 {
    }

    /** GoogleApiClient.OnConnectionFailedListener. */
    public interface b_2 {
    }
}
