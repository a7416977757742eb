// Stand-in for Google Mobile Ads (not served): AdRequest.
package ads.core;

import android.os.Bundle;

public final class AdRequest {
    /** Extras for the AdMob network, e.g. "npa" = "1" for non-personalized ads. */
    public final Bundle networkExtras;

    public AdRequest(Builder builder) {
        this.networkExtras = builder.networkExtras;
    }

    public static final class Builder {
        final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtras(Bundle extras) {
            networkExtras.putAll(extras);
            return this;
        }
    }
}
