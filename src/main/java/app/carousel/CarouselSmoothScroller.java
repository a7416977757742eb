/*
 * Smooth scroller for a carousel that delegates the scroll vector to the layout manager and
 * computes a per-axis offset for a child. f and g use the same formula, p minus U0 of the child's
 * position and T0 of that position, but each returns it only on one side of the X0 test and 0 on
 * the other, so at most one axis gets a nonzero value.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends v_2 {

    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF a(int targetPosition) {
        return this.layoutManager.a(targetPosition);
    }

    @Override
    public int f(View child, int offset) {
        CarouselLayoutManager layoutManager = this.layoutManager;
        // Returns 0 when u is null or X0 is false; g uses the opposite X0 branch.
        if (layoutManager.u == null || !layoutManager.X0()) return 0;

        int position = RecyclerView.LayoutManager.N(child);
        // The int cast truncates toward zero, e.g. 10.7 becomes 10 and -10.7 becomes -10.
        return (int) (layoutManager.p - layoutManager.U0(position, layoutManager.T0(position)));
    }

    @Override
    public int g(View child, int offset) {
        CarouselLayoutManager layoutManager = this.layoutManager;
        if (layoutManager.u == null || layoutManager.X0()) return 0;

        int position = RecyclerView.LayoutManager.N(child);
        return (int) (layoutManager.p - layoutManager.U0(position, layoutManager.T0(position)));
    }

}
