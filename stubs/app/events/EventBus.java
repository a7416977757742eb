// Stand-in for GMS measurement's clock/event accessor (not served).
package app.events;

public interface EventBus {
}
