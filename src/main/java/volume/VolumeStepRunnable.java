/*
 * Runnable that reposts itself: each run adds one to timer.x and posts itself again through
 * timer.y until x reaches 100, then reports the new x.
 */
package volume;

import com.google.android.gms.internal.ads.My;

/**
 * One step of a volume fade: raises the fade timer's volume by one percent, schedules the next step
 * until 100 is reached, then hands the volume to the listener, which may cancel that next step.
 */
public final class VolumeStepRunnable implements Runnable {
    public final My timer;
    public final long stepMillis;

    public VolumeStepRunnable(My timer, long stepMillis) {
        this.timer = timer;
        this.stepMillis = stepMillis;
    }

    @Override
    public final void run() {
        // A run that is still queued after x has reached 100 stops here and does not notify.
        if (timer.x >= 100) {
            return;
        }
        timer.x++;
        // From 98, one run reaches 99 and reposts. The next run reaches 100, does not repost, and
        // reports 100 as the last value.
        if (timer.x < 100) {
            timer.y.postDelayed(this, stepMillis);
        }
        VolumeChangeListener listener = timer.A != null ? timer.A.get() : null;
        if (listener != null) {
            listener.onVolumeChanged(timer.x);
        }
    }
}
