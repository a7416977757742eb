/*
 * One-shot wrapper: the content is handed out once, and every later read returns null.
 */
package app.util2;

public final class Event<T> {

    public final T content;
    public boolean consumed = false;

    public Event(T content) {
        // Null content is refused, so a null from getContent always means the content was already
        // consumed.
        if (content == null) {
            throw new IllegalArgumentException("null values in Event are not allowed.");
        }
        this.content = content;
    }

    public final T getContent() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return content;
    }

    /** The name most callers use for getContent. */
    public final T getContentIfNotHandled() {
        return getContent();
    }
}
