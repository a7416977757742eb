/*
 * Subclass of Glide's RequestOptions whose option methods call the superclass and cast the result
 * back, so chained calls keep this type. ImageRequestManager turns any plain RequestOptions it
 * receives into one of these through applyOptions before storing them. The overridden methods
 * cover shape cropping, transforms, caching, decoding, sizing, placeholders and typed options.
 */
package app.settings;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions
  extends RequestOptions
{
  @Override
  public final RequestOptions signature(Key key)
  {
    return (GlideRequestOptions)super.signature(key);
  }

  @Override
  public final RequestOptions circleCrop()
  {
    return (GlideRequestOptions)super.circleCrop();
  }

  @Override
  public final RequestOptions dontTransform()
  {
    return (GlideRequestOptions)super.dontTransform();
  }

  /**
   * Typed entry point used by ImageRequestManager.setRequestOptions. Called on a fresh instance,
   * it merges the caller's settings into it, so the result is of this class and carries those
   * settings.
   */
  public final GlideRequestOptions applyOptions(RequestOptions baseRequestOptions)
  {
    return (GlideRequestOptions)super.apply(baseRequestOptions);
  }

  /**
   * Accepts the broader BaseRequestOptions type. applyOptions reaches the same superclass merge
   * but only accepts RequestOptions.
   */
  @Override
  public final RequestOptions apply(BaseRequestOptions options)
  {
    return (GlideRequestOptions)super.apply(options);
  }

  @Override
  public final RequestOptions centerCrop()
  {
    return (GlideRequestOptions)super.centerCrop();
  }

  /**
   * Casting the copy keeps the chained-call type, so options cloned from here still come back
   * through these overrides.
   */
  @Override
  public final RequestOptions clone()
  {
    return (GlideRequestOptions)super.clone();
  }

  @Override
  public final RequestOptions decode(Class resourceClass)
  {
    return (GlideRequestOptions)super.decode(resourceClass);
  }

  /**
   * Chooses which data, source or transformed, Glide keeps in its disk cache for this request.
   */
  @Override
  public final RequestOptions diskCacheStrategy(DiskCacheStrategy downsampleStrategy)
  {
    return (GlideRequestOptions)super.diskCacheStrategy(downsampleStrategy);
  }

  @Override
  public final RequestOptions downsample(DownsampleStrategy bitmap)
  {
    return (GlideRequestOptions)super.downsample(bitmap);
  }

  @Override
  public final RequestOptions error(Drawable drawable)
  {
    return (GlideRequestOptions)super.error(drawable);
  }

  /**
   * Freezes these options so they can be shared as defaults. After this, changes must go through a
   * copy.
   */
  @Override
  public final RequestOptions lock()
  {
    return (GlideRequestOptions)super.lock();
  }

  @Override
  public final RequestOptions optionalCenterCrop()
  {
    return (GlideRequestOptions)super.optionalCenterCrop();
  }

  @Override
  public final RequestOptions optionalCenterInside()
  {
    return (GlideRequestOptions)super.optionalCenterInside();
  }

  @Override
  public final RequestOptions optionalCircleCrop()
  {
    return (GlideRequestOptions)super.optionalCircleCrop();
  }

  @Override
  public final RequestOptions optionalFitCenter()
  {
    return (GlideRequestOptions)super.optionalFitCenter();
  }

  /**
   * Target width and height in pixels for the decoded image, in place of the view's own size.
   */
  @Override
  public final RequestOptions override(int width, int height)
  {
    return (GlideRequestOptions)super.override(width, height);
  }

  @Override
  public final RequestOptions placeholder(Drawable drawable)
  {
    return (GlideRequestOptions)super.placeholder(drawable);
  }

  @Override
  public final RequestOptions fitCenter()
  {
    return (GlideRequestOptions)super.fitCenter();
  }

  /**
   * Stores value under the given Option key in these options.
   */
  @Override
  public final RequestOptions set(Option option, Object value)
  {
    return (GlideRequestOptions)super.set(option, value);
  }

  @Override
  public final RequestOptions transform(Transformation transformation) {
    throw null;
  }
}
