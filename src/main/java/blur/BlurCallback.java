/*
 * Wraps a blurred bitmap in a drawable built by composer and puts it in target; BlurTask calls
 * onBlurred through a main-looper post, where view calls belong.
 */
package blur;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Shows a finished blur in its view, on the main thread. */
public final class BlurCallback {
    public final BlurBuilder.Composer composer;
    public final ImageView target;

    public BlurCallback(BlurBuilder.Composer composer, ImageView target) {
        this.composer = composer;
        this.target = target;
    }

    public void onBlurred(Bitmap blurred) {
        target.setImageDrawable(composer.toDrawable(blurred));
    }
}
