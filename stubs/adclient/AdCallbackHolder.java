// Stand-in for Google Mobile Ads (not served): holder of a remote onComplete callback.
package adclient;

import com.google.android.gms.internal.ads.se;

public final class AdCallbackHolder {
    public se callback;
}
