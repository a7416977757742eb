/*
 * Abstract axis strategy for the carousel. Subclasses fix an orientation in the constructor, 0 for
 * the horizontal helper and 1 for the vertical one. They supply that axis's rectangle adjustments,
 * child layout and offsetting, and the bound, padding and offset getters.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {

    public final int orientation;

    public OrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    public abstract float getChildMargin(RecyclerView.LayoutParams layoutParams);

    public abstract void adjustForOverlap(RectF initialChild, RectF adjustedChild, RectF adjustedKeyline);

    /**
     * Implementations read the arguments by position; the horizontal helper names its first two
     * parameters in the reverse order of this declaration.
     */
    public abstract RectF createBounds(float layoutMargin, float layoutSize, float minBound,
                                float maxBound);

    public abstract int getStartBound();

    public abstract int getEndBound();

    public abstract int getStartPadding();

    public abstract int getEndPadding();

    public abstract int getStartOffset();

    public abstract int getEndOffset();

    public abstract void layoutChild(View child, int adjustedKeylineStart, int adjustedKeylineEnd);

    public abstract void shiftKeylines(RectF maskedItem, RectF startKeyline, RectF endKeyline);

    public abstract void offsetChild(View child, Rect containerPos, float childCenter, float locOffset);

}
