/*
 * Static helpers that turn an AdView's ad size, given in dp, into a pixel height using the
 * activity's display density.
 */
package app.adsize;

import android.app.Activity;

import ads.core.AdView;

/**
 * Height of a banner ad in pixels, used as the minimum height of its container.
 */
public final class AdSizeHelper {
    /**
     * Returns 0 when the banner has no size yet; otherwise its height in dp times the density.
     */
    public static int getAdHeight(Activity activity, AdView adView) {
        // A missing size and a height of zero or below both give 0.
        if (adView.getAdSize() != null && adView.getAdSize().height > 0) {
            float density = activity.getResources().getDisplayMetrics().density;
            // The cast truncates: 50 dp at density 2.75 is 137.5, which becomes 137 px.
            return (int) (density * adView.getAdSize().height);
        }
        return 0;
    }

    /** getAdHeight under the name the alarm activity uses. */
    public static int getBannerHeight(Activity activity, AdView adView) {
        return getAdHeight(activity, adView);
    }
}
