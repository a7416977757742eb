// Stand-in for Firebase components' Event (com.google.firebase.events.Event, not served): a
// published event; the code here reads nothing from it.
package events;

public class Event<T> {
}
