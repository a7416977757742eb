/*
 * Fades a text view by copying each animation frame's value into its alpha.
 */
package app.alarm.listeners;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Applies each animated value as the view's alpha.
 */
public final class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView view;

    public AlphaFadeListener(TextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator; an int-valued one would throw ClassCastException
        // here.
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
