/*
 * A single no-argument method with no return value, so any result must travel through the
 * implementation's own state.
 */
package app.work;

/**
 * Work that RunnableTask runs for any kind it does not name.
 */
public interface Worker {
    void execute();
}
