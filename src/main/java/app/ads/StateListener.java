/*
 * Callback pair: one method receives a new integer state, the other a reset.
 */
package app.ads;

public interface StateListener {
    void onStateChanged(int state);
    void onReset();
}
