package app.events;

/** Event hub the player view model holds while it lives and releases when it is cleared. */
public final class EventHub {
}
