/*
 * Declares no methods; it only names a type parameter T for implementers.
 */
package app.event;

public interface EventSink<T> {
}
