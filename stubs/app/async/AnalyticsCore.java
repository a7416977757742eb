// Stand-in for GMS measurement's core (not served): the app context, the count of its components
// and the client of the measurement service.
package app.async;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.atomic.AtomicInteger;

public class AnalyticsCore {
    public Context context;
    public final Clock clock = DefaultClock.getInstance();
    public int componentCount;
    public final AtomicInteger initializedComponentCount = new AtomicInteger();
    private final TaskQueue taskQueue = new TaskQueue();

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }
}
