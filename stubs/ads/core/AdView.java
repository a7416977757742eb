// Stand-in for Google Mobile Ads (not served): the banner AdView. It loads nothing and shows
// nothing: it stays an empty view.
package ads.core;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Requests an ad; the stand-in serves none. */
    public void loadAd(AdRequest request) {
    }

    /** Pauses the banner's refresh; there is none to pause. */
    public void pause() {
    }

    /** Resumes the banner's refresh; there is none to resume. */
    public void resume() {
    }

    /** Releases the banner; the stand-in holds nothing. */
    public void destroy() {
    }
}
