package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Request builder whose chaining methods return this subclass, keeping calls typed for callers.
 */
public final class GlideRequestBuilder<TranscodeType>
  extends RequestBuilder
{
  public GlideRequestBuilder()
  {
    // The no-argument constructor always throws; use the four-argument one.
    super(null, null, null, null);
    throw null;
  }

  public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context)
  {
    super(glide, requestManager, cls, context);
  }

  @Override
  public final F1.a_2 A(n1.e_2 key)
  {
    return (GlideRequestBuilder)super.A(key);
  }

  @Override
  public final F1.a_2 B()
  {
    return (GlideRequestBuilder)super.B();
  }

  @Override
  public final F1.a_2 C()
  {
    return (GlideRequestBuilder)super.C();
  }

  @Override
  public final F1.a_2 E(n1.k_2 transformation)
  {
    // Delegates to F with true as its second argument.
    return (GlideRequestBuilder)F(transformation, true);
  }

  @Override
  public final F1.a_2 G()
  {
    return (GlideRequestBuilder)super.G();
  }

  @Override
  public final RequestBuilder H(F1.g_2 listener)
  {
    return (GlideRequestBuilder)super.H(listener);
  }

  @Override
  public final RequestBuilder I_4(F1.a_2 options)
  {
    return (GlideRequestBuilder)super.I_4(options);
  }

  @Override
  public final RequestBuilder K_3()
  {
    return (GlideRequestBuilder)super.K_3();
  }

  @Override
  public final RequestBuilder N()
  {
    return (GlideRequestBuilder)super.N();
  }

  @Override
  public final RequestBuilder O(String path)
  {
    // Both model overloads share the single Q loading path.
    return (GlideRequestBuilder)Q(path);
  }

  @Override
  public final RequestBuilder P(l1.e_2 model)
  {
    return (GlideRequestBuilder)Q(model);
  }

  @Override
  public final F1.a_2 b(F1.a_2 options)
  {
    // b is routed to I_4, so both apply options the same way.
    return (GlideRequestBuilder)super.I_4(options);
  }

  @Override
  public final Object clone()
  {
    return (GlideRequestBuilder)super.K_3();
  }

  @Override
  public final F1.a_2 e_4()
  {
    return (GlideRequestBuilder)super.K_3();
  }

  @Override
  public final F1.a_2 f(Class resourceClass)
  {
    return (GlideRequestBuilder)super.f(resourceClass);
  }

  @Override
  public final F1.a_2 j(p1.j_2 downsampleStrategy)
  {
    return (GlideRequestBuilder)super.j(downsampleStrategy);
  }

  @Override
  public final F1.a_2 k(w1.j_2 bitmap)
  {
    return (GlideRequestBuilder)super.k(bitmap);
  }

  @Override
  public final F1.a_2 m(Drawable drawable)
  {
    return (GlideRequestBuilder)super.m(drawable);
  }

  @Override
  public final F1.a_2 o()
  {
    this.L = true;
    return this;
  }

  @Override
  public final F1.a_2 p()
  {
    return (GlideRequestBuilder)super.p();
  }

  @Override
  public final F1.a_2 q()
  {
    return (GlideRequestBuilder)super.q();
  }

  @Override
  public final F1.a_2 r()
  {
    return (GlideRequestBuilder)super.r();
  }

  @Override
  public final F1.a_2 s()
  {
    return (GlideRequestBuilder)super.s();
  }

  @Override
  public final F1.a_2 u(int size)
  {
    // A square size is expressed as equal width and height.
    return (GlideRequestBuilder)v(size, size);
  }

  @Override
  public final F1.a_2 v(int width, int height)
  {
    return (GlideRequestBuilder)super.v(width, height);
  }

  @Override
  public final F1.a_2 w(Drawable drawable)
  {
    return (GlideRequestBuilder)super.w(drawable);
  }

  @Override
  public final F1.a_2 x()
  {
    return (GlideRequestBuilder)super.x();
  }

  @Override
  public final F1.a_2 z(n1.f_2 option, Object value)
  {
    return (GlideRequestBuilder)super.z(option, value);
  }
}
