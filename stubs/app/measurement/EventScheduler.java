// Stand-in for GMS measurement (app-measurement, not served): the scheduler a delayed task belongs to.
package app.measurement;

import android.os.Handler;

public interface EventScheduler {
    Object getEventBus();

    Handler getDelegate();
}
