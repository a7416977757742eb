/*
 * A holder only: Builder is nested here, so callers name it ActionBuilder.Builder. The class has
 * no members of its own.
 */
package app.actions;

/**
 * Holder of the listener callback type that CallbackAdapter's events are applied to.
 */
public final class ActionBuilder {

    /** A listener: takes a whole ButtonInfo, or only a Label's text. */
    public interface Builder {
        void setItem(ButtonInfo item);

        void setLabel(String text);
    }
}
