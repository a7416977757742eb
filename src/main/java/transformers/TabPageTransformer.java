/*
 * Fades ViewPager2 pages as they move off centre.
 */
package transformers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Tab pages fade while they slide out, so the page that comes in stands out.
 */
public final class TabPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float distance = Math.abs(position);
        // Position 0.4 gives 0.8; alpha nears 0.5 just short of a full page, then drops to 0 at 1
        // or more.
        page.setAlpha(distance >= 1f ? 0f : 1f - distance * 0.5f);
    }
}
