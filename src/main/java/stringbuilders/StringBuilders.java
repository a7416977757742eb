/*
 * Appends a number and a text to the caller's builder, which keeps them, and returns the builder's
 * whole content.
 */
package stringbuilders;

/**
 * Shared StringBuilder steps.
 */
public final class StringBuilders {
    /** Appends the number and the text and returns the whole string. */
    public static String appendAndBuild(StringBuilder builder, long value, String text) {
        // A builder holding "n=" with 7 and "s" returns "n=7s".
        return builder.append(value).append(text).toString();
    }
}
