// Stand-in for Firebase data transport's provider of one component (javax.inject.Provider as
// the transport runtime packs it; not served).
package provision;

public interface InstanceProvider {
    Object get();
}
