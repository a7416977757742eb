/*
 * a creates the main-looper Handler in y once, cancels any step still queued in z, resets x to 0
 * and posts a new VolumeStepRunnable built with the per-step delay.
 */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import volume.VolumeChangeListener;
import volume.VolumeStepRunnable;

/**
 * The player service's volume fade timer (the app's own class under this name): raises the
 * volume from 0 to 100 in one-percent steps over a given time.
 */
public final class My {
    /** Current volume, 0-100. */
    public int x;
    /** Handler the steps run on. */
    public Handler y;
    /** The pending step. */
    public VolumeStepRunnable z;
    /** Receives each new volume. */
    public WeakReference<VolumeChangeListener> A;

    /**
     * Starts the fade from silence, replacing a running one; the hundred steps share durationMillis.
     */
    public final void a(int durationMillis) {
        if (y == null) {
            y = new Handler(Looper.getMainLooper());
        }
        // Without this, the step of the previous fade would still run on y next to the new one.
        if (z != null) {
            y.removeCallbacks(z);
        }
        x = 0;
        // The per-step delay is durationMillis / 100 with a floor of 1: 3000 ms gives 30 ms, and
        // 50 ms gives 0, which is raised to 1.
        z = new VolumeStepRunnable(this, Math.max(1, durationMillis / 100));
        y.post(z);
    }
}
