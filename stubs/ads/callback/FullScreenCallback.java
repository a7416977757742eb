// Stand-in for Google Mobile Ads (not served): FullScreenContentCallback.
package ads.callback;

import ads.core.AdError;

public abstract class FullScreenCallback {
    /** kind: which of the SDK's merged callbacks this is; the stand-in has only this one. */
    public FullScreenCallback(int kind) {
    }

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }
}
