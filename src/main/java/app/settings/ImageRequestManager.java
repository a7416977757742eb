package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Request manager that hands out GlideRequestBuilder instances and keeps options typed as
 * GlideRequestOptions.
 */
public final class ImageRequestManager
  extends RequestManager
{
  public ImageRequestManager(Glide glide, C1.i_2 lifecycle, C1.n_2 requestManagerTreeNode, Context context)
  {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  public final RequestBuilder b(Class cls)
  {
    return new GlideRequestBuilder<>(this.x, this, cls, this.y);
  }

  @Override
  public final RequestBuilder c()
  {
    return (GlideRequestBuilder)super.c();
  }

  @Override
  public final RequestBuilder g()
  {
    return (GlideRequestBuilder)b(Drawable.class);
  }

  @Override
  public final void r(F1.h options) {
    // Foreign options are copied into a GlideRequestOptions so the stored options are always this
    // subclass.
    if((options instanceof GlideRequestOptions))
      super.r(options);
    else
      super.r(new GlideRequestOptions().applyOptions(options));
  }
}
