/*
 * Holds its target as an Object and casts it per kind, so the target must match the kind. Kind 1
 * needs a MainActivity, and any other kind does nothing.
 */
package app.common;

import app.click.MainActivity;
import idu.com.helperlib.vumeter.VuMeterView;

/**
 * Runnable whose kind picks the job. Kind 1: playback stopped, so the main screen's VU meter comes
 * to rest.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            VuMeterView vuMeter = ((MainActivity) target).vuMeter;
            // Invalidates only on a real state change, like the start of the meter.
            if (vuMeter != null && vuMeter.state != 0) {
                vuMeter.state = 0;
                vuMeter.invalidate();
            }
        }
    }
}
