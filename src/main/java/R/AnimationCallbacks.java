/*
 * Three no-argument hooks for the cancel, end and start of an animation.
 */
package R;

public interface AnimationCallbacks {
    void onCancel();

    void onEnd();

    void onStart();
}
