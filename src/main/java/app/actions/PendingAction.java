/*
 * A one-method callback that a click listener calls with no arguments.
 */
package app.actions;

/**
 * An action a button runs when clicked (PickerClickListener kind 2).
 */
public interface PendingAction {
    void perform();
}
