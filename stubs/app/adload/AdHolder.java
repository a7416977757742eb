// Stand-in for Firebase data transport (not served): its SynchronizationGuard, under the names
// CallbackAdapter uses; AdLoadCallback is the critical section run under the guard.
package app.adload;

public final class AdHolder {

    /** Runs the critical section under the guard's lock and returns its result. */
    public synchronized Object g(AdLoadCallback section) {
        // This holds only this object's monitor, unlike the data transport's SQLite event store,
        // which runs the section inside a database transaction.
        return section.runTask();
    }

    public interface AdLoadCallback {
        Object runTask();
    }
}
