/*
 * Glide target whose three callbacks are final and forward to i, d and j, so subclasses react to a
 * load without overriding Glide's methods. d is empty, so a failure is ignored unless a subclass
 * overrides it.
 */
package targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that remembers the URL it loads and the bitmap it got; subclasses hear of the
 * result through i (cleared), d (failed) and j (ready).
 */
public abstract class UrlBitmapTarget extends CustomTarget<Bitmap> {
    public Bitmap bitmap;
    public String url;

    /** The load was cleared. */
    public abstract void i(Drawable placeholder);

    /** The load failed. */
    public void d(Drawable errorDrawable) {
    }

    /** The bitmap is ready. */
    public abstract void j(Object resource);

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        i(placeholder);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        d(errorDrawable);
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The transition is dropped; j receives only the bitmap, typed as Object.
        j(resource);
    }
}
