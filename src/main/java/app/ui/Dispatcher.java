/*
 * Exists only to hold the nested Callback type; it declares no methods of its own.
 */
package app.ui;

/**
 * Holds the callback type that a dispatched step runs.
 */
public interface Dispatcher {
    /** A step to run later. */
    interface Callback {
        void run();
    }
}
