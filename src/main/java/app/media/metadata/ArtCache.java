/*
 * The map is a ConcurrentHashMap, so threads can share it without outside locking, and its keys
 * come from buildKey. The context is held weakly, preferring the provider's and falling back to
 * the application; get may return null once the context is collected.
 */
package app.media.metadata;

import android.app.Application;
import android.content.Context;

import callbacks.ContextProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Album art URLs by artist and album: kept in memory and stored in the album image table, where
 * MediaArtManager.lookupCachedArtUrl reads them back.
 */
public final class ArtCache {
    public final ConcurrentHashMap<String, String> memoryCache = new ConcurrentHashMap<>();
    public final Reference<Context> contextRef;

    public ArtCache(ContextProvider contextProvider, Application application) {
        Context context = contextProvider.get();
        this.contextRef = new WeakReference<>(context != null ? context : application);
    }

    public static String buildKey(String artist, String album) {
        // Example: artist Foo and album Bar give the key Foo|Bar, and a null part becomes the text
        // null.
        return artist + "|" + album;
    }
}
