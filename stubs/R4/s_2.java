// Stand-in for Firebase components' ComponentContainer (not served): hands out the component
// registered for a type.
package R4;

public interface s_2 {
    <T> T a(Class<T> type);
}
