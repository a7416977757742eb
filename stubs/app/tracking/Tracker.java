// Stand-in for GMS measurement's third component accessor (not served).
package app.tracking;

public interface Tracker {
}
