/*
 * Forwards Android animator lifecycle events to an AnimationCallbacks implementation. Each cancel,
 * end or start notification is turned into the matching no-argument callback, and the Animator
 * argument is dropped. The view passed to the constructor is kept in a public field, but none of
 * the forwarding methods read it.
 */
package R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {
    public final AnimationCallbacks callbacks;
    public final View view;

    public AnimationCallbackAdapter(AnimationCallbacks animationCallbacks, View view) {
        this.callbacks = animationCallbacks;
        this.view = view;
    }

    /**
     * The platform calls onAnimationCancel and then onAnimationEnd for a cancelled animator, so a
     * cancel reaches the callbacks as onCancel followed by onEnd.
     */
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.callbacks.onCancel();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.callbacks.onEnd();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.callbacks.onStart();
    }
}
