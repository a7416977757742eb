// Stand-in for GMS measurement's EventParcel as sent to the service (not served): an event that
// nothing here builds, since there is no measurement service to send it to.
package app.async;

public class EventPayload {
}
