/*
 * Fades the tab indicator out under the tab being left and in under the tab being reached, instead
 * of sliding it; below offset 0.5 it sits under the start tab, and from 0.5 on under the end tab.
 */
package com.google.android.material.tabs;

import com.google.android.material.animation.AnimationUtils;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class FadeTabIndicatorAnimator extends TabIndicatorInterpolator
{
    public FadeTabIndicatorAnimator()
    {
    }

    @Override
    public final void updateIndicatorForOffset(TabLayout tablayout, View view, View view1, float offset, Drawable drawable)
    {
        RectF rectf;
        float alpha;
        float scaled;
        if (offset < 0.5F)
        {
            rectf = calculateIndicatorWidthForTab(tablayout, view);
        } else
        {
            rectf = calculateIndicatorWidthForTab(tablayout, view1);
        }
        if (offset < 0.5F)
        {
            // Alpha falls from 1 to 0 over the first half and rises back over the second; at
            // offset 0.25 it is 0.5, which becomes 127 after scaling by 255 and truncating.
            alpha = AnimationUtils.lerp(1.0F, 0.0F, 0.0F, 0.5F, offset);
        } else
        {
            alpha = AnimationUtils.lerp(0.0F, 1.0F, 0.5F, 1.0F, offset);
        }
        // Only left and right change; top and bottom keep the drawable's current bounds.
        drawable.setBounds((int)rectf.left, drawable.getBounds().top, (int)rectf.right, drawable.getBounds().bottom);
        scaled = alpha * 255F;
        drawable.setAlpha((int)scaled);
    }
}
