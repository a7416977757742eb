// Stand-in for Firebase datatransport (not served): its Clock interface.
package time;

public interface TimeSource {
    long now();
}
