/*
 * ClearUtils.clear and UrlBuilder check for this type before calling clear.
 */
package app.common;

/**
 * Something that holds resources (context, adapters, repositories) until clear() drops them.
 */
public interface Clearable {
    void clear();
}
