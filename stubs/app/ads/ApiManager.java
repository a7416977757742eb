// Stand-in for play-services-base (not served): GoogleApiManager, which runs the GMS API
// connections on its handler.
package app.ads;

import android.os.Handler;
import android.os.Looper;

public final class ApiManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
