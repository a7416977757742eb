// Stand-in for Google Mobile Ads (not served): holder of the SDK's display helper.
package ads.util;

import com.google.android.gms.internal.ads.mH;

public final class DisplayUtil {
    public static final mH instance = new mH();
}
