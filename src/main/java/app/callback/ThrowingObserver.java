/*
 * Every event it handles ends in a NullPointerException, either from the null check or from
 * throwing null.
 */
package app.callback;

import events.Event;
import events.EventHandler;

public final class ThrowingObserver implements EventHandler {
    @Override
    public final void handle(Event event) {
        event.getClass();
        throw null;
    }
}
