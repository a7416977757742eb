// Stand-in for Google Mobile Ads (not served): InterstitialAdLoadCallback.
package ads.interstitial;

import ads.core.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /** kind: which of the SDK's merged callbacks this is; the stand-in has only this one. */
    public InterstitialAdLoadCallback(int kind) {
    }

    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded(Object interstitialAd);
}
