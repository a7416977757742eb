/*
 * Draws three bars across the padded content area. While state is 2, each frame moves every bar
 * toward a random level and posts another redraw 16 ms later, so the animation keeps itself going.
 * Once a frame is drawn with another state, the bars return to 0.15 and no further frame is
 * scheduled. state is a plain field, so callers must invalidate after changing it.
 */
package idu.com.helperlib.vumeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * A small VU meter: vertical bars that move while the state is 2 (playing) and rest at a low
 * level otherwise. Each frame while playing schedules the next one.
 */
public class VuMeterView extends View {

    private static final int BAR_COUNT = 3;

    public int state;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] levels = new float[BAR_COUNT];

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar colour is the theme's colorAccent, or grey when the theme does not set it.
        int[] colorAttr = {android.R.attr.colorAccent};
        android.content.res.TypedArray a = context.obtainStyledAttributes(colorAttr);
        paint.setColor(a.getColor(0, 0xFF888888));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        // Example: a width of 120 gives a gap of 10 and bars of (120 - 20) / 3 ≈ 33.3, starting at
        // 0, 43.3 and 86.7 and ending at 120.
        float gap = width / (BAR_COUNT * 4f);
        float barWidth = (width - gap * (BAR_COUNT - 1)) / BAR_COUNT;
        for (int i = 0; i < BAR_COUNT; i++) {
            if (state == 2) {
                // Each bar moves part of the way toward a new random level, which keeps it smooth.
                levels[i] += (0.15f + random.nextFloat() * 0.85f - levels[i]) * 0.3f;
            } else {
                levels[i] = 0.15f;
            }
            float left = getPaddingLeft() + i * (barWidth + gap);
            // The level is the filled fraction from the bottom; level 0.15 with a height of 100
            // puts the bar's top 85 below the top padding.
            float top = getPaddingTop() + height * (1f - levels[i]);
            canvas.drawRect(left, top, left + barWidth, getPaddingTop() + height, paint);
        }
        if (state == 2) postInvalidateDelayed(16L);
    }
}
