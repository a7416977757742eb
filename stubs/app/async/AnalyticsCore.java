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
    public final Scheduler scheduler = new Scheduler();
    public final SessionPrefs prefs = new SessionPrefs();
    public final ErrorLogger logger = new ErrorLogger();
    public final AnalyticsDelegate delegate = new AnalyticsDelegate();
    public final Clock timeSource = clock;
    public final ParamUtils utils = new ParamUtils();
    public final ErrorLogger errorLog = logger;
    public final MeasurementConfig config = new MeasurementConfig();
    /** The session tracker component. */
    public SessionTracker z;

    /** Fails when a component was never made. */
    public static void checkStarted(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    /** Fails when a component was never made. */
    public static void checkInitialized(Object component) {
        // Only a null component fails here, unlike the measurement core, whose initialized checks
        // also throw for a component that was made but not yet initialized.
        checkStarted(component);
    }

    /** Fails when a component was never made. */
    public static void ensureStarted(Object component) {
        checkStarted(component);
    }

    /** Fails when a component was never made. */
    public static void ensureInitialized(Object component) {
        checkStarted(component);
    }

    /** Fails when a component was never made. */
    public static void checkRegistered(Object component) {
        checkStarted(component);
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }
}
