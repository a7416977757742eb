// Stand-in for Google Mobile Ads (not served): BaseAdView as its pause() sees it.
package adview;

import android.content.Context;
import android.widget.FrameLayout;

import adclient.AdLoader;

public class AdView extends FrameLayout {
    /** The view's ad controller. */
    public final AdLoader loader = new AdLoader();

    public AdView(Context context) {
        super(context);
    }
}
