/*
 * Receives the integer value picked in a progress dialog.
 */
package app.util2;

public interface ProgressCallback {
    void setValue(int value);
}
