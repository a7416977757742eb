// Stand-in for the UMP consent SDK (not served): its main-thread check.
package P3;

import android.os.Looper;

public final class O_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on the main thread.");
        }
    }
}
