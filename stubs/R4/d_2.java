// Stand-in for Firebase components' ComponentFactory (not served), under the name the click
// package's factories use (components.InstanceFactory is the same type for other callers).
package R4;

public interface d_2 {
    Object g(s_2 container);
}
