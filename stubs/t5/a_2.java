// Stand-in for Firebase Installations' PersistedInstallationEntry (not served): the stored
// installation id and its registration status.
package t5;

public class a_2 {
    /** The installation id, or null. */
    public final String b;
    public final c_2.a_2 c;

    public a_2(String b, c_2.a_2 c) {
        this.b = b;
        this.c = c;
    }

    public c_2.a_2 f() {
        return c;
    }
}
