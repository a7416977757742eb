/*
 * Narrows Glide's RequestBuilder so that chained option calls return this subclass. Each override
 * calls the superclass method and casts the result back to GlideRequestBuilder.
 * ImageRequestManager creates instances in its as() method, so request chains started there keep
 * this type from start to finish. Each cast holds only while the superclass returns an object of
 * this runtime class, such as this builder itself or a copy of it.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestBuilder<TranscodeType>
  extends RequestBuilder
{
  /**
   * Cannot yield a usable builder: throw null raises a NullPointerException after the superclass
   * call, so builders are made only through the four-argument constructor.
   */
  public GlideRequestBuilder()
  {
    super(null, null, null, null);
    throw null;
  }

  /**
   * The arguments go straight to Glide's RequestBuilder. cls is the resource class the request
   * produces, e.g. Drawable.class when the builder comes from ImageRequestManager.asDrawable.
   */
  public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context)
  {
    super(glide, requestManager, cls, context);
  }

  @Override
  public final BaseRequestOptions signature(Key key)
  {
    return (GlideRequestBuilder)super.signature(key);
  }

  @Override
  public final BaseRequestOptions circleCrop()
  {
    return (GlideRequestBuilder)super.circleCrop();
  }

  @Override
  public final BaseRequestOptions centerInside()
  {
    return (GlideRequestBuilder)super.centerInside();
  }

  @Override
  public final BaseRequestOptions transform(Transformation transformation)
  {
    return (GlideRequestBuilder)super.transform(transformation);
  }

  @Override
  public final BaseRequestOptions dontTransform()
  {
    return (GlideRequestBuilder)super.dontTransform();
  }

  @Override
  public final RequestBuilder listener(RequestListener listener)
  {
    return (GlideRequestBuilder)super.listener(listener);
  }

  /**
   * Merges the given options into this builder's own options. The result is cast back so that
   * chaining continues on this type.
   */
  @Override
  public final RequestBuilder apply(BaseRequestOptions options)
  {
    return (GlideRequestBuilder)super.apply(options);
  }

  /**
   * The copy is cast to this class so that later chained calls on it still reach these overrides;
   * the cast throws ClassCastException if the copy is of another class.
   */
  @Override
  public final RequestBuilder clone()
  {
    return (GlideRequestBuilder)super.clone();
  }

  @Override
  public final RequestBuilder load(Integer resourceId)
  {
    return (GlideRequestBuilder)super.load(resourceId);
  }

  @Override
  public final RequestBuilder load(String path)
  {
    return (GlideRequestBuilder)super.load(path);
  }

  /**
   * Java chooses among the three load overloads by the argument's static type. A String held in an
   * Object variable therefore comes here, not to load(String).
   */
  @Override
  public final RequestBuilder load(Object model)
  {
    return (GlideRequestBuilder)super.load(model);
  }

  @Override
  public final BaseRequestOptions decode(Class resourceClass)
  {
    return (GlideRequestBuilder)super.decode(resourceClass);
  }

  @Override
  public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy downsampleStrategy)
  {
    return (GlideRequestBuilder)super.diskCacheStrategy(downsampleStrategy);
  }

  /**
   * Sets how the source image is scaled down while decoding.
   */
  @Override
  public final BaseRequestOptions downsample(DownsampleStrategy bitmap)
  {
    return (GlideRequestBuilder)super.downsample(bitmap);
  }

  @Override
  public final BaseRequestOptions error(Drawable drawable)
  {
    return (GlideRequestBuilder)super.error(drawable);
  }

  @Override
  public final BaseRequestOptions lock()
  {
    return (GlideRequestBuilder)super.lock();
  }

  @Override
  public final BaseRequestOptions optionalCenterCrop()
  {
    return (GlideRequestBuilder)super.optionalCenterCrop();
  }

  @Override
  public final BaseRequestOptions optionalCenterInside()
  {
    return (GlideRequestBuilder)super.optionalCenterInside();
  }

  @Override
  public final BaseRequestOptions optionalCircleCrop()
  {
    return (GlideRequestBuilder)super.optionalCircleCrop();
  }

  @Override
  public final BaseRequestOptions optionalFitCenter()
  {
    return (GlideRequestBuilder)super.optionalFitCenter();
  }

  /**
   * Calls this class's own two-argument override, not the superclass one, so a square size passes
   * through the same cast. For example, override(200) requests 200 by 200 pixels.
   */
  @Override
  public final BaseRequestOptions override(int size)
  {
    return (GlideRequestBuilder)override(size, size);
  }

  @Override
  public final BaseRequestOptions override(int width, int height)
  {
    return (GlideRequestBuilder)super.override(width, height);
  }

  @Override
  public final BaseRequestOptions placeholder(Drawable drawable)
  {
    return (GlideRequestBuilder)super.placeholder(drawable);
  }

  @Override
  public final BaseRequestOptions fitCenter()
  {
    return (GlideRequestBuilder)super.fitCenter();
  }

  /**
   * Stores value under the given Option key in this request's options.
   */
  @Override
  public final BaseRequestOptions set(Option option, Object value)
  {
    return (GlideRequestBuilder)super.set(option, value);
  }
}
