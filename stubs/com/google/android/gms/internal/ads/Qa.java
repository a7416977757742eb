// Stand-in for Google Mobile Ads (not served): logs the failure of a background task.
package com.google.android.gms.internal.ads;

import android.util.Log;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Qa {
    public static void k(Future<?> future, String taskName) {
        if (future.isDone()) {
            try {
                future.get();
            } catch (ExecutionException | InterruptedException e) {
                Log.w("Ads", taskName + " failed.", e);
            }
        }
    }
}
