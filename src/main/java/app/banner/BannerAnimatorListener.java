/*
 * Animates a banner's bottom margin by writing each frame's value into its layout params and
 * applying them again.
 */
package app.banner;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Moves the banner's bottom margin with the slide-in animation, so the views below follow it.
 */
public final class BannerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BannerView banner;
    /**
     * The same params object is changed on every frame.
     */
    public final ViewGroup.MarginLayoutParams params;

    public BannerAnimatorListener(BannerView banner, ViewGroup.MarginLayoutParams params) {
        this.banner = banner;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Needs an int-valued animator, for example one from ofInt, because a float value would
        // fail this cast.
        params.bottomMargin = (Integer) animation.getAnimatedValue();
        // Setting the params again triggers a new layout pass with the new margin.
        banner.setLayoutParams(params);
    }
}
