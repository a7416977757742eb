// Stand-in for Firebase Crashlytics' CrashlyticsUncaughtExceptionHandler (not served): e says
// whether a crash is being handled, which never happens here.
package X4;

import java.util.concurrent.atomic.AtomicBoolean;

public final class w_2 {
    public final AtomicBoolean e = new AtomicBoolean(false);
}
