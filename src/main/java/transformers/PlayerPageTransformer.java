/*
 * Scales and fades ViewPager2 pages by their distance from the centre, capped at one page.
 */
package transformers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Artwork pages of the player shrink and fade toward the sides, the current one is full size.
 */
public final class PlayerPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Position 0.5 gives scale 0.9 and alpha 0.75; a distance of 1 or more gives 0.8 and 0.5.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - distance * 0.2f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - distance * 0.5f);
    }
}
