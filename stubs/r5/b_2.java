// Stand-in for Firebase Installations' FirebaseInstallations (not served): there is no
// installations server, so registering and refreshing an installation always fail, and the
// failure is what its listeners are told.
package r5;

import com.google.firebase.installations.FirebaseInstallationsException;

import M4.e_2;
import t5.a_2;
import t5.c_2;

public class b_2 {
    /** Lock shared by all instances around reading and writing the stored entry. */
    public static final Object m = new Object();

    public final e_2 a;
    public final c_2 c = new c_2();
    public final Checks d = new Checks();
    /** The last failure handed to the listeners, or null. */
    public Exception lastException;
    /** The installation id, once one was issued. */
    public String fid;

    public b_2(e_2 a) {
        this.a = a;
    }

    /** Decides whether a registered entry needs its auth token refreshed. */
    public static final class Checks {
        public boolean a(a_2 entry) {
            // Every entry counts as needing a refresh here, whereas FirebaseInstallations compares
            // the token's expiry time with the current time.
            return true;
        }
    }

    /** Refreshes the auth token with the server: no server, so it fails. */
    public a_2 e(a_2 entry) throws FirebaseInstallationsException {
        throw new FirebaseInstallationsException();
    }

    /** Registers the installation with the server: no server, so it fails. */
    public a_2 i(a_2 entry) throws FirebaseInstallationsException {
        throw new FirebaseInstallationsException();
    }

    /** Stores the entry. */
    public void f(a_2 entry) {
        synchronized (m) {
            c.entry = entry;
        }
    }

    /** Keeps the id of the updated entry when it changed. */
    public void m(a_2 entry, a_2 updated) {
        if (updated.b != null && !updated.b.equals(entry.b)) {
            fid = updated.b;
        }
    }

    /** Records the installation id. */
    public void l(String id) {
        fid = id;
    }

    /** Tells the listeners of a failure. */
    public void j(Exception exception) {
        // Only the last failure is kept and no listener is called, unlike FirebaseInstallations,
        // which hands the failure to each waiting listener.
        lastException = exception;
    }

    /** Tells the listeners of a reached state. */
    public void k(a_2 entry) {
        lastException = null;
    }
}
