package app.image;

import app.radio.support.RadioUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.bumptech.glide.i_2;

import idu.com.radio.radyoturk.MyAppGlideModule;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import app.util2.SettingsStore;

import app.data.Radio;
import app.data.Record;

import collections.IntSparseArray;

import load.RequestType;

import cache.CacheStrategy;

import transform.ImageTransformation;

import common.Clearable;

/**
 * Holds per-screen drawables, transformation objects and a color cache. clear() drops all of them
 * and sets released, after which queued ImageLoadRunnable instances do nothing.
 */
public final class AlarmImageHelper implements Clearable {

    public IntSparseArray<ImageTransformation> targets;
    public String urlPrefix;
    public Drawable errorImage;
    public Drawable placeholder;
    public Drawable fallbackImage;
    public SparseIntArray colorCache;
    public Integer fixedSize;
    public boolean released;

    public static AlarmImageHelper create(Context context) {
        // The prefix is read once here, so later preference changes are not seen by this instance.
        String pref = PreferencesManager.getInstance(context.getApplicationContext()).getImageUrl();

        Drawable placeHolder = SettingsStore.getTintedDrawable(context,
                R.drawable.alarm_placeholder,
                R.attr.textSecondary);

        Drawable errorImage = SettingsStore.getTintedDrawable(context,
                R.drawable.alarm_error,
                2130969804);

        Drawable fallbackImage = SettingsStore.getTintedDrawable(context,
                R.drawable.alarm_no_cover,
                null);

        AlarmImageHelper helper = new AlarmImageHelper();
        helper.targets = new IntSparseArray<>();
        helper.colorCache = new SparseIntArray();
        // Starts unset and is filled by the first SIZED_TO_VIEW load that has no positive size.
        helper.fixedSize = null;
        helper.placeholder = placeHolder;
        helper.errorImage = errorImage;
        helper.fallbackImage = fallbackImage;
        helper.urlPrefix = pref;
        helper.released = false;
        return helper;
    }

    public final void loadImage(com.bumptech.glide.j_2 requestManager, RequestType requestType,
                           android.widget.ImageView view, String imageUrl,
                           int enqueuedPos, boolean cacheOnly) {

        requestManager.n(new com.bumptech.glide.j_2.b_2(view));
        i_2<Drawable> builder = requestManager.g();
        // Passes 0 as loadSize, so the size comes from fixedSize or the view.
        loadInto(builder, requestType, view, 0, imageUrl, enqueuedPos, cacheOnly);
        builder.M(view);
    }

    public final void loadInto(i_2<?> requestBuilder, RequestType requestType,
                          ImageView view, int loadSize,
                          String imageUrl, int enqueuedPos, boolean cacheOnly) {

        i_2<?> builder = requestBuilder
                .O(imageUrl)
                .k(requestType)
                .j(CacheStrategy.STANDARD)
                .m(fallbackImage);

        if (cacheOnly) {
            builder = builder.w(fallbackImage);
        }

        // Zero means no transformation. One ImageTransformation is kept per nonzero value and
        // reused on later loads.
        if (enqueuedPos != 0) {
            ImageTransformation target = targets.get(enqueuedPos, null);
            if (target == null) {
                target = new ImageTransformation(enqueuedPos);
                targets.put(enqueuedPos, target);
            }

            builder = builder.E(target);
        }

        if (requestType == RequestType.SIZED_TO_VIEW) {
            int cropSize = loadSize;
            // A non-positive loadSize falls back to a size computed once and reused for every
            // later load, even for other views.
            if (loadSize <= 0) {
                if (fixedSize != null) {
                    cropSize = fixedSize;
                } else {
                    int thWidth = (view != null ? view.getWidth() : MyAppGlideModule.thumbWidth);
                    int thHeight = (view != null ? view.getHeight() : MyAppGlideModule.thumbHeight);
                    // Example: a 300x200 view with 512x512 image limits gives min(300, 200) = 200.
                    cropSize = Math.min(Math.min(thWidth, MyAppGlideModule.imageWidth), Math.min(thHeight, MyAppGlideModule.imageHeight));
                    fixedSize = cropSize;
                    cropSize = fixedSize;
                }
            }

            builder = builder.u(cropSize);
        }
        else if (requestType == RequestType.FULL_SIZE) {
            // Without a positive size, FULL_SIZE uses the module's image width.
            int size = (loadSize > 0 ? loadSize : MyAppGlideModule.imageWidth);
            builder = builder.u(size);
        }
    }

    /**
     * Falls back to the radio name and RadioUtils.formatDate of radioId only when artist is null.
     * An empty artist is returned as is.
     */
    public static String buildTitle(Record record) {
        return (record.artist == null) ?
                String.format("%s - %s", record.getRadio().name, RadioUtils.formatDate(record.radioId)) :
                record.artist;
    }

    /**
     * After clear(), urlPrefix is null and StringBuilder appends it as the text "null".
     */
    public final String buildCacheKey(String name) {
        StringBuilder sb = new StringBuilder();
        return sb.append(urlPrefix).append(name).toString();
    }

    /**
     * streamType holds a hex color without the '#'. Example: "FF0000" gives 0xFFFF0000. A null or
     * empty streamType returns 0, and text Color.parseColor cannot read throws
     * IllegalArgumentException.
     */
    public final int parseColor(Radio radio) {
        int color = 0;
        if (radio.streamType != null && !radio.streamType.isEmpty()) {
            int hash = radio.streamType.hashCode();
            color = colorCache.get(hash, 0);
            // 0 doubles as the "not cached" marker, so a value that parses to 0 is parsed again on
            // every call.
            if (color == 0) {
                color = Color.parseColor("#" + radio.streamType);
                colorCache.put(hash, color);
            }
        }
        return color;
    }

    @Override
    public final void clear() {
        released = true;
        // Nulls the backing slots directly so the stored transformations can be collected, then
        // drops the array.
        if (targets != null) {
            IntSparseArray<ImageTransformation> tg = targets;

            // Empty the array in place
            int n = tg.size;
            Object[] elementData = tg.values;
            for (int i = 0;i < n;i++) {
                elementData[i] = null;
            }
            tg.size = 0;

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
}
