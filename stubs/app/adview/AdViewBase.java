// Stand-in for Google Mobile Ads (not served): BaseAdView as its destroy() and loadAd() see it.
package app.adview;

import android.content.Context;
import android.widget.FrameLayout;

import app.client.AdClient;

public class AdViewBase extends FrameLayout {
    public final AdClient client = new AdClient();

    public AdViewBase(Context context) {
        super(context);
    }
}
