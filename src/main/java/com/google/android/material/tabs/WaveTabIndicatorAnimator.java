/*
 * Moves the tab indicator between two tabs with its leading edge running ahead of its trailing
 * edge, so it stretches midway and settles to the target tab's width at the end.
 */
package com.google.android.material.tabs;

import com.google.android.material.animation.AnimationUtils;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class WaveTabIndicatorAnimator extends TabIndicatorInterpolator
{
    public WaveTabIndicatorAnimator()
    {
    }

    @Override
    public final void updateIndicatorForOffset(TabLayout tablayout, View view, View view1, float offset, Drawable drawable)
    {
        RectF rectf = calculateIndicatorWidthForTab(tablayout, view);
        RectF rectf1 = calculateIndicatorWidthForTab(tablayout, view1);
        double fraction = offset;
        double angle;
        float leftFraction;
        float firstValue;
        float secondValue;
        int i = (int)rectf.left;
        int j = (int)rectf1.left;
        int k = drawable.getBounds().top;
        int l = (int)rectf.right;
        int i1 = (int)rectf1.right;
        int j1 = drawable.getBounds().bottom;
        float rightFraction;
        // Moving right, the right edge leads using sin and the left edge trails using 1 - cos;
        // moving left, the roles swap. Both curves are 0 at offset 0 and 1 at offset 1, so the
        // ends match the tabs exactly.
        if (rectf.left < rectf1.left)
        {
            angle = (fraction * 3.1415926535897931D) / 2.0D;
            firstValue = (float)(1.0D - Math.cos(angle));
            rightFraction = (float)Math.sin(angle);
            leftFraction = firstValue;
        } else
        {
            angle = (fraction * 3.1415926535897931D) / 2.0D;
            firstValue = (float)Math.sin(angle);
            secondValue = (float)(1.0D - Math.cos(angle));
            rightFraction = secondValue;
            leftFraction = firstValue;
        }
        // At offset 0.5, with start bounds 0..100 and end bounds 200..300 moving right, the
        // fractions are about 0.29 and 0.71, giving bounds of about 59 to 241.
        drawable.setBounds(AnimationUtils.lerp(i, j, leftFraction), k, AnimationUtils.lerp(l, i1, rightFraction), j1);
    }
}
