/*
 * Relays full-screen events of a loaded interstitial back to its BaseAdManager. On show it runs
 * prepareShow and fires the pending show callback once. On dismiss it detaches itself from the ad,
 * drops the spent ad and fires the pending dismiss callback once. On a show failure with any code
 * other than 3 it drops the ad and starts a new load. Callbacks are held weakly, so a listener
 * that has already been collected is skipped.
 */
package app.ads2;

import ads.callback.FullScreenCallback;
import ads.core.AdError;
import ads.interstitial.InterstitialAd;

public final class AdFullScreenCallback extends FullScreenCallback {
    public final BaseAdManager manager;

    public AdFullScreenCallback(BaseAdManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public final void onAdShown() {
        BaseAdManager owner = this.manager;
        owner.prepareShow();
        if (owner.showCallbackRef != null && owner.showCallbackRef.get() != null) {
            owner.showCallbackRef.get().onShown();
            // Clearing and nulling the reference makes each callback one-shot, so a later event
            // finds no listener.
            owner.showCallbackRef.clear();
            owner.showCallbackRef = null;
        }
    }

    @Override
    public final void onAdDismissed() {
        BaseAdManager owner = this.manager;
        InterstitialAd interstitialAd = owner.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
        owner.interstitialAd = null;
        if (owner.dismissCallbackRef != null && owner.dismissCallbackRef.get() != null) {
            owner.dismissCallbackRef.get().onDismissed();
            owner.dismissCallbackRef.clear();
            owner.dismissCallbackRef = null;
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        if (adError.code != 3) {
            BaseAdManager owner = this.manager;
            owner.interstitialAd = null;
            owner.loadInterstitialAd();
        }
    }
}
