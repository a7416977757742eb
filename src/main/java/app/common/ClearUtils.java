/*
 * Lets callers release any held object without knowing its type; instanceof is false for null, so
 * null is skipped.
 */
package app.common;

/**
 * Null-safe release helper: clears the object when it is a Clearable, does nothing otherwise.
 */
public final class ClearUtils {

    public static void clear(Object object) {
        if (object instanceof Clearable) {
            ((Clearable) object).clear();
        }
    }
}
