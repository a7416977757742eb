/*
 * Blurs in four steps. It draws the source onto a working ARGB bitmap shrunk by the sampling
 * factor, laying the tint color over it; box-blurs that bitmap in two passes; and scales the
 * result up to the requested size. Working at the reduced size makes the blur cheaper and
 * stretches its radius by the sampling factor. Composer only wraps a finished bitmap in a drawable
 * that uses the context's resources.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;

/** Blurs bitmaps: downscale by the sampling factor, tint, box blur, scale back to the asked size. */
public final class BlurBuilder {
    private BlurBuilder() {
    }

    /** The blur of one source bitmap; turns the blurred result into a drawable for a view. */
    public static final class Composer {
        public final Context context;

        public Composer(Context context, Bitmap source, BlurOptions options) {
            this.context = context;
        }

        public BitmapDrawable toDrawable(Bitmap blurred) {
            return new BitmapDrawable(context.getResources(), blurred);
        }
    }

    public static Bitmap blur(Bitmap source, BlurOptions options) {
        // Sampling, the sizes and the radius are clamped to at least 1, so a zero or negative
        // option never divides by zero or asks for an empty bitmap. Example: 400x300 with sampling
        // 4 gives a 100x75 working bitmap.
        int sampling = Math.max(options.sampling, 1);
        int width = Math.max(options.width / sampling, 1);
        int height = Math.max(options.height / sampling, 1);
        Bitmap sampled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sampled);
        // Scaling the canvas shrinks the source as it is drawn, so a source of options.width by
        // options.height exactly fills the working bitmap.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP paints the color only where the source has pixels, keeping the source's
        // transparency.
        paint.setColorFilter(new PorterDuffColorFilter(options.color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);

        int[] pixels = new int[width * height];
        sampled.getPixels(pixels, 0, width, 0, 0, width, height);
        int radius = Math.max(options.radius, 1);
        int[] pass = new int[pixels.length];
        // The horizontal pass writes into pass and the vertical pass writes back into pixels;
        // together they give a square box average.
        boxBlur(pixels, pass, width, height, radius, true);
        boxBlur(pass, pixels, width, height, radius, false);
        sampled.setPixels(pixels, 0, width, 0, 0, width, height);
        // With sampling 1 the working bitmap is already full size, so it is returned as it is.
        if (sampling == 1) {
            return sampled;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, Math.max(options.width, 1), Math.max(options.height, 1), true);
        // The working bitmap is recycled once the scaled copy exists; only the returned bitmap
        // stays usable.
        sampled.recycle();
        return scaled;
    }

    /** One pass of a box blur along rows (horizontal) or columns, each channel averaged. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // lines and length swap with the direction, so one loop serves both passes: index
        // line*width+k walks along a row, and k*width+line walks down a column.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges but always holds the pixel itself, so count
                // is at least 1. With radius 8, i=0 averages 9 pixels and a pixel in the middle
                // averages 17.
                for (int k = Math.max(i - radius, 0); k <= Math.min(i + radius, length - 1); k++) {
                    int pixel = in[horizontal ? line * width + k : k * width + line];
                    // The unsigned shift keeps alpha positive. Each channel sum stays at most 255
                    // times the window length.
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
