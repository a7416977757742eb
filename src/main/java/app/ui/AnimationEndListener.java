/*
 * Hides the clear-text delegate's end icon once the animation it listens to completes, so it is
 * not merely left at its last alpha or scale.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter
{
    public final ClearTextEndIconDelegate delegate;

    public AnimationEndListener(ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        delegate.visibilityController.setEndIconVisible(false);
    }
}
