/*
 * Glide RequestManager subclass that makes the request builders it creates GlideRequestBuilder
 * instances and keeps its default options as GlideRequestOptions. as() builds the typed builder
 * directly. asDrawable goes through as(). setRequestOptions wraps plain options before storing
 * them.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestManager
  extends RequestManager
{
  public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context)
  {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  public final RequestBuilder as(Class cls)
  {
    // Reuses this manager's Glide instance and context and passes the manager itself, so builders
    // are tied to this manager.
    return new GlideRequestBuilder<>(this.glide, this, cls, this.context);
  }

  @Override
  public final RequestBuilder asBitmap()
  {
    return (GlideRequestBuilder)super.asBitmap();
  }

  @Override
  public final RequestBuilder asDrawable()
  {
    // Routed through this class's as(), so the builder is a GlideRequestBuilder and the cast
    // holds.
    return (GlideRequestBuilder)as(Drawable.class);
  }

  @Override
  public final void setRequestOptions(RequestOptions options) {
    // Options already of this type are stored as they are; any other options are merged onto a new
    // GlideRequestOptions. For example, a plain RequestOptions with centerCrop set becomes a
    // GlideRequestOptions with centerCrop set.
    if((options instanceof GlideRequestOptions))
      super.setRequestOptions(options);
    else
      super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
  }
}
