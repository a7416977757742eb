// Stand-in for Firebase data transport (not served): a store whose value is read inside a
// critical section (CallbackAdapter kind 1).
package app.values;

public interface ValueHolder {
    Object getValue();
}
