/*
 * Supplies the context, event bus, tracker, logger and delegate that components share.
 */
package app.async;

import android.content.Context;

public interface AppComponents {
    Context getContext();

    app.events.EventBus getEventBus();

    app.tracking.Tracker getTracker();

    Logger getLogger();

    Delegate getDelegate();
}
