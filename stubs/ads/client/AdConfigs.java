// Stand-in for Google Mobile Ads (not served): the SDK's flag registry; every flag reads as its
// default.
package ads.client;

import com.google.android.gms.internal.ads.Aa;

public final class AdConfigs {
    public static final AdConfigs instance = new AdConfigs();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Object read(Aa flag) {
            return flag.defaultValue;
        }
    }
}
