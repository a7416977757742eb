/*
 * Wraps a MotionLayout so callers can finish its current transition; transitionToEnd animates to
 * the end constraint set rather than jumping there.
 */
package idu.com.helperlib.motionLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Completes a MotionLayout's pending transition.
 */
public class MotionLayoutHelper {

    public final MotionLayout motionLayout;

    public MotionLayoutHelper(MotionLayout motionLayout) {
        this.motionLayout = motionLayout;
    }

    /** Moves the layout to its transition's end state. */
    public void finishTransition() {
        motionLayout.transitionToEnd();
    }
}
