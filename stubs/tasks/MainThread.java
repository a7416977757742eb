// Stand-in for the UMP consent SDK (not served): its main-thread helper.
package tasks;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Throws unless called on the main thread. */
    public static void ensure() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on the main thread.");
        }
    }
}
