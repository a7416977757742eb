/*
 * Mutable settings read by BlurBuilder.blur; width and height start at zero, radius at 25,
 * sampling at 1 and color at transparent.
 */
package blur;

import android.graphics.Color;

/** How a bitmap is blurred: radius in pixels of the sampled image, downscale factor, tint, size. */
public final class BlurOptions {
    public int width;
    public int height;
    public int radius = 25;
    public int sampling = 1;
    public int color = Color.TRANSPARENT;
}
