// Stand-in for Google Play Billing's logging helper (not served): the text an exception is logged
// with.
package billing;

public final class ExceptionDetails {
    private ExceptionDetails() {
    }

    public static String describe(Exception e) {
        return e.getClass().getName() + ": " + e.getMessage();
    }
}
