// Stand-in for Firebase Messaging (not served): the topic subscriber that syncs pending topics.
package x5;

public final class G_2 {
    /** Starts the topic sync when one is due; the stand-in has no topics to sync. */
    public void i() {
    }
}
