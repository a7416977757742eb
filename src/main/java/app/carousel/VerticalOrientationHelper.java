/*
 * Vertical-axis OrientationHelper for a carousel layout manager, created with orientation 1. It
 * pins children to the left padding across, places them between the keyline start and end down the
 * axis, and clips masked rectangles at top and bottom. It also shifts children up or down so their
 * centre lands on a target. Both bounds return the layout height and both offsets return 0, so
 * layout direction plays no part here.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalOrientationHelper extends OrientationHelper {

    public final CarouselLayoutManager layoutManager;

    public VerticalOrientationHelper(CarouselLayoutManager layoutManager) {
        super(1);
        this.layoutManager = layoutManager;
    }

    @Override
    public void adjustForOverlap(RectF initialChild, RectF adjustedChild, RectF adjustedKeyline) {
        if (adjustedChild.top < adjustedKeyline.top &&
                adjustedChild.bottom > adjustedKeyline.top) {
            float adjustment = adjustedKeyline.top - adjustedChild.top;
            initialChild.top += adjustment;
            adjustedKeyline.top += adjustment;
        }
        // When the child straddles the keyline's bottom edge, both child rectangles have their
        // bottom pulled up by the overhang, but never above their own top.
        if (adjustedChild.bottom > adjustedKeyline.bottom &&
                adjustedChild.top < adjustedKeyline.bottom) {
            float adjustment = adjustedChild.bottom - adjustedKeyline.bottom;
            initialChild.bottom = Math.max(initialChild.bottom - adjustment, initialChild.top);
            adjustedChild.bottom = Math.max(adjustedChild.bottom - adjustment,
                    adjustedChild.top);
        }
    }

    @Override
    public float getChildMargin(RecyclerView.LayoutParams layoutParams) {
        return layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public RectF createBounds(float layoutMargin, float layoutSize, float minBound,
                                 float maxBound) {
        // Example: (300, 100, 20, _) gives left 0, top 20, right 100, bottom 280, the first
        // argument minus minBound being the bottom edge.
        return new RectF(0, minBound, layoutSize, layoutMargin - minBound);
    }

    @Override
    public int getStartBound() {
        return this.layoutManager.getHeight();
    }

    @Override
    public int getEndBound() {
        return this.layoutManager.getHeight();
    }

    @Override
    public int getStartPadding() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public int getEndPadding() {
        CarouselLayoutManager layoutManager = this.layoutManager;
        // Usable right edge, e.g. width 400 with right padding 16 gives 384.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public int getStartOffset() {
        return 0;
    }

    @Override
    public int getEndOffset() {
        return 0;
    }

    @Override
    public void layoutChild(View child, int adjustedKeylineStart, int adjustedKeylineEnd) {
        CarouselLayoutManager layoutManager = this.layoutManager;

        int paddings = layoutManager.getPaddingLeft();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Example: left padding 8, measured width 100, margins 4 and 4 give a right edge of 116.
        int right = layoutManager.getDecoratedMeasuredWidth(child) + layoutParams.leftMargin + layoutParams.rightMargin + paddings;

        layoutManager.layoutDecoratedWithMargins(child, paddings,
                adjustedKeylineStart, right, adjustedKeylineEnd);
    }

    @Override
    public void shiftKeylines(RectF maskedItem, RectF startKeyline, RectF endKeyline) {
        // When the start keyline lies entirely above the end keyline, the bottom is floored and
        // raised one more pixel, e.g. 50.6 becomes 49, and top is clamped so it can't pass it.
        if (startKeyline.bottom <= endKeyline.top) {
            maskedItem.bottom = (float) Math.floor(maskedItem.bottom) - 1f;
            maskedItem.top = Math.min(maskedItem.top, maskedItem.bottom);
        }
        if (startKeyline.top >= endKeyline.bottom) {
            // In the reversed case the top is ceiled plus one, e.g. 10.2 becomes 12, and bottom is
            // lowered to no less than it.
            maskedItem.top = (float) Math.ceil(maskedItem.top) + 1f;
            maskedItem.bottom = Math.max(maskedItem.top, maskedItem.bottom);
        }
    }

    @Override
    public void offsetChild(View child, Rect containerPos, float childCenter, float locOffset) {
        float curCenter = containerPos.top + childCenter;
        // Moves the child so its centre reaches locOffset, e.g. container top 100, child centre
        // 40, target 200 shifts it down by 60; fractions truncate.
        int offset = (int) (locOffset - curCenter);
        child.offsetTopAndBottom(offset);
    }

}
