// Stand-in for play-services-base's GoogleApiManager (internal, not public): only the handler its
// background-state listener posts to.
package app.ads;

import android.os.Handler;

public class ApiManager {
    public Handler handler;
}
