// Stand-in for Google Mobile Ads (not served): InterstitialAd. No ad ever loads: every load
// answers "no fill" on the main thread.
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.callback.FullScreenCallback;
import ads.core.AdError;
import ads.core.AdRequest;
import ads.core.LoadAdError;

public final class InterstitialAd {
    /** Error code of a request that got no ad. */
    static final int ERROR_CODE_NO_FILL = 3;
    /** Error code of showing an ad that is not ready. */
    static final int ERROR_CODE_AD_NOT_READY = 1;

    private FullScreenCallback callback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Always posts a code-3 failure to the main thread; the SDK's load calls onAdLoaded when a
        // request fills.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL)));
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /** Shows nothing. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdFailedToShow(new AdError(ERROR_CODE_AD_NOT_READY));
        }
    }
}
