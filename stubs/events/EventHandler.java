// Stand-in for Firebase components' EventHandler (com.google.firebase.events.EventHandler, not
// served): called with each published event.
package events;

public interface EventHandler {
    void handle(Event event);
}
