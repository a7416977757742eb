// Stand-in for GMS measurement's component accessor type (not served).
package app.async;

public interface Delegate {
}
