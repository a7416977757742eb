/*
 * Marks the app's Glide configuration for Glide's annotation processing and holds the pixel bounds
 * used when requesting images: 256 x 256 thumbnails and 512 x 512 full images.
 */
package idu.com.radio.radyoturk;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Its sizes bound the images it loads: thumbnails for lists and the media
 * session, full images at most 512 x 512.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    public static final int thumbWidth = 256;
    public static final int thumbHeight = 256;

    public static final int imageWidth = 512;
    public static final int imageHeight = 512;
}
