/*
 * Watches a carousel child's layout and, whenever any of its four edges moves, posts a
 * DispatchTask built from 6 and the layout manager to the view's queue, so it runs after the
 * current layout pass.
 */
package app.carousel;

import app.dispatch.DispatchTask;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onLayoutChange(View child, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CarouselLayoutManager layoutManager = this.layoutManager;

        // Identical bounds post nothing, so repeated layouts at the same size queue no work.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            child.post(new DispatchTask(6, layoutManager));
        }
    }

}
