/*
 * Concatenates both parts exactly as given, with no encoding; a null part becomes the text null.
 */
package app.text;

/**
 * Joins an address prefix and a value, e.g. "market://details?id=" and a package name.
 */
public final class UrlBuilder {
    public static String build(String prefix, String value) {
        return prefix + value;
    }
}
