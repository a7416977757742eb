/*
 * Static pass-through helpers that each forward one call to the platform or AndroidX: building a
 * video PerformancePoint, setting an audio capture policy on an AudioAttributes builder, setting
 * mandatory system gesture insets on a WindowInsets builder, and saving styleable attribute data
 * for a CoordinatorLayout. None of them keep state.
 */
package app.compat2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import idu.com.radio.radyoturk.R;

public final class CompatHelper {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
    public static void setMandatorySystemGestureInsets(@NonNull WindowInsets.Builder builder, @NonNull Insets mandatorySystemGestureInsets) {
        builder.setMandatorySystemGestureInsets(mandatorySystemGestureInsets);
    }

    public static void saveAttributeData(CoordinatorLayout coordinatorLayout,
                                         @NonNull Context context, @Nullable int[] attrs,
                                         @Nullable AttributeSet attrsSet, @NonNull TypedArray a) {
        // Passes R.attr.coordinatorLayoutStyle as the default style attribute and 0 as the default
        // style resource, so no fallback style resource is used.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attrsSet, a, R.attr.coordinatorLayoutStyle, 0);
    }

}
