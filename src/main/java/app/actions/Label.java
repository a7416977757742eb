/*
 * A plain mutable holder whose only state is text, which starts as null.
 */
package app.actions;

/**
 * Event value whose text CallbackAdapter passes to a listener.
 */
public final class Label {
    public String text;
}
