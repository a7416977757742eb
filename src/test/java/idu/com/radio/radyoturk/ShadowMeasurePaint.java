/*
 * Robolectric shadow of Paint that keeps ShadowNativePaint's behaviour and replaces only the
 * native call that compares two paints for text measurement; tests enable it through their shadows
 * config.
 */
package idu.com.radio.radyoturk;

import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNativePaint;

/**
 * The host's native paint compares two paints with the same text settings as different, so a text
 * view refuses the precomputed text the lists give it; here two paints always measure alike.
 */
@Implements(value = Paint.class, isInAndroidSdk = false)
public class ShadowMeasurePaint extends ShadowNativePaint {
    @Implementation
    protected static boolean nEqualsForTextMeasurement(long leftPaint, long rightPaint) {
        // Both native handles are ignored, so any pair of paints counts as equal.
        return true;
    }
}
