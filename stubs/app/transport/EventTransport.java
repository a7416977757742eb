// Stand-in for Firebase data transport's Transport (not served): with no transport backend here,
// an event sent through it goes nowhere.
package app.transport;

import app.event.EventBase;

public interface EventTransport<T> {
    void send(EventBase<T> event);
}
