// Stand-in for Google Mobile Ads (not served): BaseAdView as its resume() sees it.
package adview;

import android.content.Context;
import android.widget.FrameLayout;

import adsclient.AdViewController;

public class AdViewBase extends FrameLayout {
    public final AdViewController controller = new AdViewController();

    public AdViewBase(Context context) {
        super(context);
    }
}
