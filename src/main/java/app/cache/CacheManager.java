/*
 * Looks up bitmaps by key, first in a static LRU cache shared by every instance, then in Glide's
 * caches only. A hit from Glide is copied into the LRU cache, so the next call for that key skips
 * Glide.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import app.data.Radio;

/**
 * Station logos for the home-screen widget, taken only from what is already cached: a small
 * in-process cache by station, then Glide's caches. Nothing is downloaded here, so a logo that was
 * never shown elsewhere gives null.
 */
public final class CacheManager {
    /**
     * Holds at most 8 bitmaps, because LruCache counts each entry as 1 by default.
     */
    public static final LruCache<String, Bitmap> logos = new LruCache<>(8);

    public final Context context;

    public CacheManager(Context context) {
        // The application context is kept, so Glide's request is tied to the application rather
        // than to a screen.
        this.context = context.getApplicationContext();
    }

    /**
     * For example, a station with id 42 gets the key radio_42.
     */
    public static String keyFor(Radio radio) {
        return "radio_" + radio.id;
    }

    /**
     * Glide refuses blocking loads on the main thread; then, as on a cache miss, null is returned.
     */
    public Bitmap load(String url, String key) {
        Bitmap bitmap = logos.get(key);
        if (bitmap == null) {
            try {
                // submit().get() blocks the calling thread until Glide answers.
                bitmap = Glide.with(context).asBitmap().load(url).onlyRetrieveFromCache(true).submit().get();
            } catch (Exception e) {
                // Any failure, including a miss in Glide's caches, is reported as null.
                return null;
            }
            // LruCache rejects null values, so only real bitmaps are stored.
            if (bitmap != null) {
                logos.put(key, bitmap);
            }
        }
        return bitmap;
    }
}
