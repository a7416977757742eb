/*
 * Copies each animation frame's value to the end icon's alpha, so a float ValueAnimator fades the
 * clear-text icon.
 */
package app.ui;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final ClearTextEndIconDelegate delegate;

    public AlphaUpdateListener(ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        ClearTextEndIconDelegate endIconDelegate =
                this.delegate;

        // The cast assumes the animator produces Float values; an int animator would throw here.
        float alpha = (float) animation.getAnimatedValue();

        endIconDelegate.endIconView.setAlpha(alpha);
    }
}
