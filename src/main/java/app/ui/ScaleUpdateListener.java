/*
 * Applies each animation frame's float value to the end icon's X and Y scale.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final ClearTextEndIconDelegate delegate;

    public ScaleUpdateListener(ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        EndIconDelegate delegate =
                this.delegate;

       float value = (float) animation.getAnimatedValue();

        View endIconView =
                delegate.endIconView;

        // Both axes get the same value, which keeps the icon's proportions; for example, 0.5 draws
        // it at half width and half height.
        endIconView.setScaleX(value);
        endIconView.setScaleY(value);
    }
}
