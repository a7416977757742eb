/*
 * Makes the clear-text delegate's end icon visible as soon as an animation starts, so the frames
 * that follow are drawn on a shown view.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStartListener extends AnimatorListenerAdapter
{
    public final ClearTextEndIconDelegate delegate;

    public AnimationStartListener(ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        delegate.visibilityController.setEndIconVisible(true);
    }
}
