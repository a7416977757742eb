// Stand-in for Google Mobile Ads (not served): the task that asks the ad server whether debug
// logging is on for this device. The stand-in asks nothing and answers at once.
package adsdebug;

import android.content.Context;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class DebugLoggingTask {
    public DebugLoggingTask(Context context) {
    }

    public Future<Void> start() {
        return CompletableFuture.completedFuture(null);
    }
}
