// Stand-in for Google Mobile Ads (not served): the SDK's main-thread Handler.
package handlers;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
        super(looper);
    }
}
