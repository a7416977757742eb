/*
 * Generic callback: Consumer receives a Provider of its own T.
 */
package callbacks;

public interface Callbacks<T> {
    interface Consumer<T> {
        void accept(Provider<T> provider);
    }
}
