// Stand-in for Google Mobile Ads (not served): the SDK's main-thread helper that starts intents.
package handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler() {
        super(Looper.getMainLooper());
    }

    public static void launchIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
