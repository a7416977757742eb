// Stand-in for Firebase data transport's Transformer (not served): turns an event payload into
// the bytes that are sent.
package app.event;

public interface EventContext<T> {
    byte[] apply(T payload);
}
