/*
 * Horizontal-axis OrientationHelper for a carousel layout manager, created with orientation 0. Its
 * geometry methods clip and nudge rectangles along left and right and lay children across the
 * keyline span while pinning them to the top padding. They also shift children sideways so the
 * child's centre lands on a target. The bound, padding and offset getters read the layout
 * manager's size, padding and layout direction.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class HorizontalOrientationHelper extends OrientationHelper {

    public final CarouselLayoutManager layoutManager;

    public HorizontalOrientationHelper(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public void adjustForOverlap(RectF initialChild, RectF adjustedChild, RectF adjustedKeyline) {
        // When the child straddles the keyline's left edge, both child rectangles move their left
        // edge right by the overhang, e.g. child left 10 and keyline left 20 add 10.
        if (adjustedChild.left < adjustedKeyline.left && adjustedChild.right > adjustedKeyline.left) {
            float adjustment = adjustedKeyline.left - adjustedChild.left;
            initialChild.left += adjustment;
            adjustedChild.left += adjustment;
        }

        // When the child straddles the right edge, both right edges are pulled in by the overhang
        // but never past their own left edge, so widths stay non-negative.
        if (adjustedChild.right > adjustedKeyline.right && adjustedChild.left < adjustedKeyline.right) {
            float adjustment = adjustedChild.right - adjustedKeyline.right;
            initialChild.right = Math.max(initialChild.right - adjustment, initialChild.left);
            adjustedChild.right = Math.max(adjustedChild.right - adjustment, adjustedChild.left);
        }
    }

    @Override
    public float getChildMargin(RecyclerView.LayoutParams layoutParams) {
        return layoutParams.rightMargin + layoutParams.leftMargin;
    }

    @Override
    public RectF createBounds(float layoutSize, float layoutMargin, float minBound, float maxBound) {
        // Reads its arguments by position: the second argument minus maxBound becomes the right
        // edge, the first the bottom, e.g. (100, 300, _, 20) gives left 20, top 0, right 280,
        // bottom 100.
        return new RectF(maxBound, 0, layoutMargin - maxBound, layoutSize);
    }

    @Override
    public int getStartBound() {
        return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getEndBound() {
        // RTL layouts end at 0 and LTR layouts end at the full width; getStartOffset mirrors this.
        return this.layoutManager.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL ? 0 : this.layoutManager.getWidth();
    }

    @Override
    public int getStartPadding() {
        return 0;
    }

    @Override
    public int getEndPadding() {
        return this.layoutManager.getWidth();
    }

    @Override
    public int getStartOffset() {
        return this.layoutManager.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL ? this.layoutManager.getWidth() : 0;
    }

    @Override
    public int getEndOffset() {
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public void layoutChild(View child, int adjustedKeylineStart, int adjustedKeylineEnd) {
        CarouselLayoutManager layoutManager = this.layoutManager;

        int paddings = layoutManager.getPaddingTop();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Example: top padding 8, measured height 100, margins 4 and 4 give a bottom of 116.
        int bottom = layoutManager.getDecoratedMeasuredHeight(child) + layoutParams.topMargin + layoutParams.bottomMargin + paddings;

        layoutManager.layoutDecoratedWithMargins(child, adjustedKeylineStart, paddings, adjustedKeylineEnd, bottom);
    }

    @Override
    public void shiftKeylines(RectF maskedItem, RectF startKeyline, RectF endKeyline) {
        if (startKeyline.right <= endKeyline.left) {
            // When the start keyline lies entirely before the end keyline, the right edge is
            // floored and pulled in one more pixel, e.g. 50.6 becomes 49, and left is clamped so
            // it can't pass it.
            maskedItem.right = (float) Math.floor(maskedItem.right) - 1f;
            maskedItem.left = Math.min(maskedItem.left, maskedItem.right);
        }

        if (startKeyline.left >= endKeyline.right) {
            // In the reversed case the left edge is ceiled plus one, e.g. 10.2 becomes 12, and
            // right is raised to stay at or past it.
            maskedItem.left = (float) Math.ceil(maskedItem.left) + 1f;
            maskedItem.right = Math.max(maskedItem.left, maskedItem.right);
        }
    }

    @Override
    public void offsetChild(View child, Rect containerPos, float childCenter, float locOffset) {
        float curCenter = containerPos.left + childCenter;
        // Moves the child so its centre reaches locOffset, e.g. container left 100, child centre
        // 40, target 200 shifts it by 60; fractions truncate.
        int offset = (int) (locOffset - curCenter);
        child.offsetLeftAndRight(offset);
    }

}
