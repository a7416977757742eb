/*
 * Builds query strings: appendParameter copies the address into a fresh builder and adds the name,
 * so "a?b=1" becomes "a?b=1&language=", ready for its value.
 */
package viewmodel;

/**
 * String helper shared by the screens that build web-service addresses.
 */
public final class AlarmViewModel {
    /**
     * Starts a builder with the address so far and the next parameter name, e.g. "&language=".
     */
    public static StringBuilder appendParameter(String url, String parameter) {
        return new StringBuilder(url).append(parameter);
    }
}
