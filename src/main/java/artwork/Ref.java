/*
 * Builds Glide bitmap requests sized by DisplayOptions and runs them synchronously. fetchIcon
 * blocks on the request's future, which is why it must stay off the main thread.
 */
package artwork;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.data.Radio;

import display.DisplayOptions;

import idu.com.radio.radyoturk.MyAppGlideModule;

/**
 * Loads station icons with Glide.
 */
public final class Ref {
    public final Context context;

    public Ref(Context context) {
        this.context = context;
    }

    public final RequestBuilder<Bitmap> createRequest(String url, DisplayOptions options) {
        // override fixes the decoded bitmap to the width and height in options, whatever the
        // source image's size.
        return Glide.with(context).asBitmap().load(url).override(options.width, options.height);
    }

    /**
     * Loads the icon on the calling thread (never the main thread); null when it cannot be loaded.
     */
    public final Bitmap fetchIcon(String url, DisplayOptions options) {
        try {
            return createRequest(url, options).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Station icons are loaded at image size.
     */
    public final DisplayOptions toParams(Radio radio) {
        // The radio is not read, so every station gets the same image size.
        return new DisplayOptions(MyAppGlideModule.imageWidth, MyAppGlideModule.imageHeight);
    }
}
