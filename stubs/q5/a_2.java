// Stand-in for Firebase components (not served): a deferred dependency's handler.
package q5;

public final class a_2 {
    /** Told once the deferred component is available. */
    public interface a_3 {
        void e(b_2 provider);
    }
}
