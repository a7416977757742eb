// Stand-in for Google Mobile Ads (not served): the SDK's flag registry as its attribution code
// names it; the same registry as ads.client.AdConfigs, so every flag reads as its default.
package adconfig;

import com.google.android.gms.internal.ads.Aa;

public final class AdConfigs {
    public static final AdConfigs instance = new AdConfigs();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(Aa flag) {
            return ads.client.AdConfigs.instance.flagReader.read(flag);
        }
    }
}
