// Stand-in for Firebase components' Provider (com.google.firebase.inject.Provider, not served):
// hands out an instance on demand.
package callbacks;

public interface Provider<T> {
    T get();
}
