// Stand-in for GMS measurement's consent state (not served).
package app.async;

public class ConsentState {

    /** A lower source number has precedence; an equal one may replace the stored settings. */
    public static boolean hasPrecedence(int proposedSource, int storedSource) {
        return proposedSource <= storedSource;
    }
}
