// Stand-in for Firebase data transport (not served): its SynchronizationGuard; AdLoadCallback is
// the critical section run under the guard.
package sync;

public final class SyncGuard {

    public interface AdLoadCallback {
        Object execute();
    }
}
