/*
 * Glide bitmap transformation that paints a colour behind the loaded image. Its equals, hashCode
 * and disk cache key all include the colour, so Glide keeps a separate cached result for each
 * colour.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Draws the loaded artwork over a solid background of the station's colour, so transparent logos
 * show on the colour the station asks for.
 */
public final class ImageTransformation extends BitmapTransformation {

    private static final String ID = "transform.ImageTransformation";

    public final int backgroundColor;

    public ImageTransformation(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A source that reports no config falls back to ARGB_8888.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The result keeps the source's own size; Glide's pool.get returns only transparent
        // pixels, so no earlier image shows through.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(backgroundColor);
        // Drawn unscaled at the origin over the colour, so transparent areas show the background.
        canvas.drawBitmap(toTransform, 0f, 0f, null);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageTransformation && ((ImageTransformation) other).backgroundColor == backgroundColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + backgroundColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The colour is added as 4 big-endian bytes; changing ID changes every disk key, so images
        // cached before the change are not reused.
        messageDigest.update(ByteBuffer.allocate(4).putInt(backgroundColor).array());
    }
}
