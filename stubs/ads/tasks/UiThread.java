// Stand-in for the UMP consent SDK (not served): its main-thread handler.
package ads.tasks;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
