// Stand-in for Firebase Installations' PersistedInstallation (not served): the stored entry,
// which starts out not generated.
package t5;

public class c_2 {
    public enum a_2 {
        ATTEMPT_MIGRATION,
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }

    public t5.a_2 entry = new t5.a_2(null, a_2.NOT_GENERATED);

    /** Reads the stored entry. */
    public t5.a_2 c() {
        // Returns the in-memory field; Firebase's PersistedInstallation reads its entry from a
        // JSON file.
        return entry;
    }
}
