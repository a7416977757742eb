package app.actions;

/**
 * Event value that CallbackAdapter kind 3 passes whole to a listener.
 */
public final class ButtonInfo {
}
