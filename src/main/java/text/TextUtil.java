/*
 * Joins two strings; a null part appears as the text "null".
 */
package text;

/** String helpers shared by the measurement code. */
public final class TextUtil {
    private TextUtil() {
    }

    /** Joins two strings, for log messages built from a name and a fixed text. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
