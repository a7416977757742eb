package app.settings;

import android.graphics.drawable.Drawable;

/**
 * Request options subclass that overrides each chaining method to return this type, so calls can
 * be chained without casts.
 */
public final class GlideRequestOptions
  extends F1.h
{
  @Override
  public final F1.a_2 A(n1.e_2 key)
  {
    return (GlideRequestOptions)super.A(key);
  }

  @Override
  public final F1.a_2 B()
  {
    return (GlideRequestOptions)super.B();
  }

  @Override
  public final F1.a_2 G()
  {
    return (GlideRequestOptions)super.G();
  }

  public final GlideRequestOptions applyOptions(F1.h baseRequestOptions)
  {
    return (GlideRequestOptions)super.b(baseRequestOptions);
  }

  @Override
  public final F1.a_2 b(F1.a_2 options)
  {
    return (GlideRequestOptions)super.b(options);
  }

  @Override
  public final F1.a_2 c()
  {
    return (GlideRequestOptions)super.c();
  }

  @Override
  public final Object clone()
  {
    // clone delegates to e_4 so both produce the same copy of this type.
    return (GlideRequestOptions)super.e_4();
  }

  @Override
  public final F1.a_2 e_4()
  {
    return (GlideRequestOptions)super.e_4();
  }

  @Override
  public final F1.a_2 f(Class resourceClass)
  {
    return (GlideRequestOptions)super.f(resourceClass);
  }

  @Override
  public final F1.a_2 j(p1.j_2 downsampleStrategy)
  {
    return (GlideRequestOptions)super.j(downsampleStrategy);
  }

  @Override
  public final F1.a_2 k(w1.j_2 bitmap)
  {
    return (GlideRequestOptions)super.k(bitmap);
  }

  @Override
  public final F1.a_2 m(Drawable drawable)
  {
    return (GlideRequestOptions)super.m(drawable);
  }

  @Override
  public final F1.a_2 o()
  {
    // Sets the flag directly and returns this instance rather than delegating.
    this.L = true;
    return this;
  }

  @Override
  public final F1.a_2 p()
  {
    return (GlideRequestOptions)super.p();
  }

  @Override
  public final F1.a_2 q()
  {
    return (GlideRequestOptions)super.q();
  }

  @Override
  public final F1.a_2 r()
  {
    return (GlideRequestOptions)super.r();
  }

  @Override
  public final F1.a_2 s()
  {
    return (GlideRequestOptions)super.s();
  }

  @Override
  public final F1.a_2 v(int width, int height)
  {
    return (GlideRequestOptions)super.v(width, height);
  }

  @Override
  public final F1.a_2 w(Drawable drawable)
  {
    return (GlideRequestOptions)super.w(drawable);
  }

  @Override
  public final F1.a_2 x()
  {
    return (GlideRequestOptions)super.x();
  }

  @Override
  public final F1.a_2 z(n1.f_2 option, Object value)
  {
    return (GlideRequestOptions)super.z(option, value);
  }

  @Override
  public final F1.a_2 E(n1.k_2 transformation) {
    // This override always throws, so it must not be called on this class.
    throw null;
  }
}
