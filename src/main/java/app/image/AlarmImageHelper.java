/*
 * Loads record artwork through Glide and derives titles, URL keys and colors for records and
 * radios. create, or one of its alias names, builds a helper that holds tinted drawables, a URL
 * prefix read from preferences and two caches. loadImage and loadInto then configure requests,
 * sharing a cache of per-position transformations and a crop size that is worked out once and
 * reused. ImageLoadRunnable checks released before calling loadImage, and clear() sets that flag
 * before dropping the caches and drawables.
 */
package app.image;

import app.radio.support.RadioUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import idu.com.radio.radyoturk.MyAppGlideModule;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import app.util2.SettingsStore;

import app.data.Radio;
import app.data.Record;

import androidx.collection.SparseArrayCompat;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import transform.ImageTransformation;

import app.common.Clearable;
import com.bumptech.glide.RequestManager;

public final class AlarmImageHelper implements Clearable {

    /**
     * ImageTransformation instances keyed by the nonzero enqueuedPos, so repeated loads for one
     * position reuse one transformation.
     */
    public SparseArrayCompat<ImageTransformation> targets;
    public String urlPrefix;
    public Drawable errorImage;
    public Drawable placeholder;
    public Drawable fallbackImage;
    public SparseIntArray colorCache;
    /**
     * Square crop size for CENTER_OUTSIDE loads. It stays null until the first such load without
     * an explicit size computes it, and is then kept until clear().
     */
    public Integer fixedSize;
    public boolean released;

    public static AlarmImageHelper create(Context context) {
        String pref = PreferencesManager.getInstance(context.getApplicationContext()).getImageUrl();

        Drawable placeHolder = SettingsStore.getTintedDrawable(context,
                R.drawable.alarm_placeholder,
                R.attr.textSecondary);

        Drawable errorImage = SettingsStore.getTintedDrawable(context,
                R.drawable.alarm_error,
                R.attr.colorAccent);

        Drawable fallbackImage = SettingsStore.getTintedDrawable(context,
                R.drawable.alarm_no_cover,
                null);

        AlarmImageHelper helper = new AlarmImageHelper();
        helper.targets = new SparseArrayCompat<>();
        helper.colorCache = new SparseIntArray();
        helper.fixedSize = null;
        helper.placeholder = placeHolder;
        helper.errorImage = errorImage;
        helper.fallbackImage = fallbackImage;
        helper.urlPrefix = pref;
        helper.released = false;
        return helper;
    }

    public final void loadImage(RequestManager requestManager, DownsampleStrategy requestType,
                           android.widget.ImageView view, String imageUrl,
                           int enqueuedPos, boolean cacheOnly) {

        // Clearing the view's previous request first keeps a recycled view from showing an older
        // load that finishes after this one starts.
        requestManager.clear(view);
        RequestBuilder<Drawable> builder = requestManager.asDrawable();
        // A loadSize of 0 makes loadInto fall back to fixedSize or the computed crop size for
        // CENTER_OUTSIDE, and to the module's image width for FIT_CENTER.
        loadInto(builder, requestType, view, 0, imageUrl, enqueuedPos, cacheOnly);
        builder.into(view);
    }

    public final void loadInto(RequestBuilder<?> requestBuilder, DownsampleStrategy requestType,
                          ImageView view, int loadSize,
                          String imageUrl, int enqueuedPos, boolean cacheOnly) {

        // Every request uses automatic disk caching and shows fallbackImage when loading fails;
        // for cache-only loads the same drawable is also the placeholder.
        RequestBuilder<?> builder = requestBuilder
                .load(imageUrl)
                .downsample(requestType)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(fallbackImage);

        if (cacheOnly) {
            builder = builder.placeholder(fallbackImage);
        }

        // Position 0 means no transformation. Any other value looks up, or creates and stores, the
        // shared ImageTransformation for that position.
        if (enqueuedPos != 0) {
            ImageTransformation target = targets.get(enqueuedPos, null);
            if (target == null) {
                target = new ImageTransformation(enqueuedPos);
                targets.put(enqueuedPos, target);
            }

            builder = builder.transform(target);
        }

        if (requestType == DownsampleStrategy.CENTER_OUTSIDE) {
            int cropSize = loadSize;
            // A positive loadSize wins, then the cached fixedSize, then the smaller of the capped
            // width and height. Without a view, the thumbnail sizes are used. For example, a
            // 300x200 view with image limits of 512 gives min(min(300,512), min(200,512)) = 200,
            // which is cached and then passed to override(int) as a 200x200 square.
            if (loadSize <= 0) {
                if (fixedSize != null) {
                    cropSize = fixedSize;
                } else {
                    int thWidth = (view != null ? view.getWidth() : MyAppGlideModule.thumbWidth);
                    int thHeight = (view != null ? view.getHeight() : MyAppGlideModule.thumbHeight);
                    cropSize = Math.min(Math.min(thWidth, MyAppGlideModule.imageWidth), Math.min(thHeight, MyAppGlideModule.imageHeight));
                    fixedSize = cropSize;
                    cropSize = fixedSize;
                }
            }

            builder = builder.override(cropSize);
        }
        else if (requestType == DownsampleStrategy.FIT_CENTER) {
            // FIT_CENTER never caches its size, and strategies other than these two get no
            // override.
            int size = (loadSize > 0 ? loadSize : MyAppGlideModule.imageWidth);
            builder = builder.override(size);
        }
    }

    /**
     * Uses the artist when set. Otherwise it joins the radio name and RadioUtils.formatDate of
     * record.radioId as "name - date".
     */
    public static String buildTitle(Record record) {
        return (record.artist == null) ?
                String.format("%s - %s", record.getRadio().name, RadioUtils.formatDate(record.radioId)) :
                record.artist;
    }

    public final String buildCacheKey(String name) {
        StringBuilder sb = new StringBuilder();
        return sb.append(urlPrefix).append(name).toString();
    }

    /**
     * Treats streamType as hex digits after a '#', so "FF0000" parses as red, and a null or empty
     * streamType returns 0. Color.parseColor throws IllegalArgumentException on text it cannot
     * parse. Because 0 also marks a cache miss, a type that parses to 0, such as "00000000", is
     * parsed again on every call.
     */
    public final int parseColor(Radio radio) {
        int color = 0;
        if (radio.streamType != null && !radio.streamType.isEmpty()) {
            int hash = radio.streamType.hashCode();
            color = colorCache.get(hash, 0);
            if (color == 0) {
                color = Color.parseColor("#" + radio.streamType);
                colorCache.put(hash, color);
            }
        }
        return color;
    }

    @Override
    public final void clear() {
        // released is set first, and ImageLoadRunnable checks it before loading, so loads queued
        // earlier are skipped after clear().
        released = true;
        if (targets != null) {
            SparseArrayCompat<ImageTransformation> tg = targets;

            // Empty the array in place
            tg.clear();

            targets = null;
        }

        if (colorCache != null) {
            colorCache.clear();
        }

        colorCache = null;
        fixedSize = null;
        placeholder = null;
        errorImage = null;
        fallbackImage = null;
        urlPrefix = null;
    }

    // The names the record list and the report screen use for the methods above.

    public static AlarmImageHelper getInstance(Context context) {
        return create(context);
    }

    public final String getImageUrl(String name) {
        return buildCacheKey(name);
    }

    public static String getRecordTitle(Record record) {
        return buildTitle(record);
    }

    public static AlarmImageHelper from(Context context) {
        return getInstance(context);
    }

    public final String resolveUrl(String name) {
        return getImageUrl(name);
    }

    public static String formatRecord(Record record) {
        return getRecordTitle(record);
    }

    public final int getPlaceholder(Radio radio) {
        // Returns the color int from parseColor, not a resource id; getPlaceholderResource returns
        // the same value.
        return parseColor(radio);
    }

    public final int getPlaceholderResource(Radio radio) {
        return parseColor(radio);
    }

    public final void loadInto(RequestManager requestManager, DownsampleStrategy requestType,
                           android.widget.ImageView view, String imageUrl,
                           int enqueuedPos, boolean cacheOnly) {
        // Unlike the RequestBuilder overload, this one does the full clear-and-load of loadImage.
        loadImage(requestManager, requestType, view, imageUrl, enqueuedPos, cacheOnly);
    }
}
