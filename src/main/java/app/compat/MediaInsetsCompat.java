/*
 * Static wrappers that call one Android media or window-insets API each.
 */
package app.compat;

import android.graphics.Insets;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

public final class MediaInsetsCompat {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
      // Performance point of 1280 by 720 at 60 frames per second.
      return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setTappableElementInsets(insets);
    }
}
