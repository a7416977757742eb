/*
 * Builds cache-key text by trimming, collapsing whitespace runs to one space and lower-casing.
 */
package keys;

import java.util.Locale;

/**
 * Text cleaning for the album art cache keys.
 */
public final class KeyUtil {
    /**
     * Lower case, trimmed, inner white space collapsed to one blank; null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // Example: "  Foo \t Bar " becomes "foo bar". Locale.ROOT keeps case mapping independent
        // of the device language, such as the Turkish dotless i.
        return text.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }
}
