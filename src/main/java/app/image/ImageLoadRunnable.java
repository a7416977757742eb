/*
 * Defers a loadImage call on an AlarmImageHelper until run() executes, carrying every argument it
 * needs. run() skips the load when the helper has been cleared or the activity is finishing or
 * destroyed, so no Glide work starts for a screen or helper that is gone.
 */
package app.image;

import com.bumptech.glide.RequestManager;
import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ImageLoadRunnable implements Runnable {

    public final Activity activity;
    public final RequestManager requestManager;
    public final ImageView imageView;
    public final String url;
    public final int placeholderId;
    public final boolean skipCache;
    public final DownsampleStrategy requestType;
    public final AlarmImageHelper loader;

    public ImageLoadRunnable(AlarmImageHelper loader, RequestManager requestManager,
                      DownsampleStrategy requestType, Activity activity, ImageView imageView,
                      String url, int placeholderId, boolean skipCache) {
        this.loader = loader;
        this.requestManager = requestManager;
        this.requestType = requestType;
        this.activity = activity;
        this.imageView = imageView;
        this.url = url;
        this.placeholderId = placeholderId;
        this.skipCache = skipCache;
    }

    @Override
    public final void run() {
        if (!loader.released && !(activity.isFinishing() || activity.isDestroyed())) {
            // placeholderId is passed as loadImage's enqueuedPos, and skipCache as its cacheOnly
            // flag.
            loader.loadImage(requestManager, requestType, imageView, url, placeholderId, skipCache);
        }
    }
}
