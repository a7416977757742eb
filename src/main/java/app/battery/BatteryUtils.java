/*
 * Static helpers that read the platform's power-management state for this package and, while
 * optimizations still apply, slide a warning banner in at the top of a parent view.
 * isAppStandbyRestricted reports restriction, and isBackgroundRestricted only forwards to it.
 * isIgnoringBatteryOptimizations reports the exemption and is the gate for showBanner. On API
 * levels before each feature, and when a system service is missing, the checks return the answer
 * that means no problem.
 */
package app.battery;

import app.action.IntentButtonListener;

import app.banner.BannerAnimatorListener;
import app.banner.BannerType;
import app.banner.BannerView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.icon.IconUtils;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;

import idu.com.radio.radyoturk.R;

public final class BatteryUtils {
    /**
     * Returns true if either the user restricted background work or the standby bucket is rare or
     * worse.
     */
    public static boolean isAppStandbyRestricted(Context ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // app standby buckets introduced in API 28
            return false;
        }
        // check ACTIVITY_SERVICE.isBackgroundRestricted
        ActivityManager activityManager = (ActivityManager)
                ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager counts as not restricted, and the check falls through to the
        // bucket test.
        boolean bgRestricted = activityManager != null && activityManager.isBackgroundRestricted();
        if (bgRestricted) {
            // background restricted
            return true;
        }
        // check USAGE_STATS_SERVICE.getAppStandbyBucket
        UsageStatsManager usageStatsManager = (UsageStatsManager)
                ctx.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager != null) {
            // Buckets grow as the app is used less: ACTIVE 10, WORKING_SET 20, FREQUENT 30, RARE
            // 40, RESTRICTED 45. So FREQUENT gives false, while RARE or RESTRICTED gives true.
            int standbyBucket = usageStatsManager.getAppStandbyBucket();
            // inspect standby bucket
            return standbyBucket >= UsageStatsManager.STANDBY_BUCKET_RARE;
        }
        // usageStatsManager is null
        return false;
    }

    public static boolean isIgnoringBatteryOptimizations(Context ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // battery optimizations introduced in API 23
            return true;
        }
        // check POWER_SERVICE.isIgnoringBatteryOptimizations
        PowerManager pwrMgr = (PowerManager)
                ctx.getSystemService(Context.POWER_SERVICE);
        String pkg_name = ctx.getPackageName();
        // A null PowerManager counts as exempt, which makes showBanner add nothing.
        return pwrMgr == null || pwrMgr.isIgnoringBatteryOptimizations(pkg_name);
    }

    /**
     * shows a warning banner on top of the given parent view, unless the app
     * already ignores battery optimizations.
     * <p>
     * Internally {@link BannerView} will be used to display this Banner.
     *
     * @param activity the activity the banner belongs to.
     * @param mParent  the view the banner gets added to.
     * @param mIntent  the intent started by the banner's action button.
     * @param resId    the string resource of the banner message.
     */
    public static void showBanner(AppCompatActivity activity, ViewGroup mParent, Intent mIntent, Integer resId) {
        // When exempt, the method returns before touching mParent, so the caller's layout stays
        // unchanged.
        if (BatteryUtils.isIgnoringBatteryOptimizations(activity)) {
            return;
        }
        BannerType mType = BannerType.WARNING;
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Drawable mIcon = IconUtils.getIcon(activity, R.drawable.ic_banner_warning, null, null);

        String mContentText = activity.getString(resId);

        IntentButtonListener mActionListener = new IntentButtonListener(activity, mIntent);
        String mActionText = activity.getString(R.string.x_settings);

        // A null parent throws here, before the banner is created or added.
        if (mParent == null) {
            throw new NullPointerException(
                    "The parent view must not be null! " +
                            "Call Banner.Builder#setParent() to set the parent view.");
        }
        BannerView mBannerView = new BannerView(activity);
        MaterialButton mActionButton = mBannerView.actionButton;
        mBannerView.setId(R.id.banner_view);
        mBannerView.setIcon(mIcon);
        mBannerView.setType(mType);
        mBannerView.setMessage(mContentText);
        mBannerView.leftButton.setVisibility(View.GONE);

        if (mActionText != null) {
            mActionButton.setVisibility(View.VISIBLE);
            mActionButton.setText(mActionText);
            mBannerView.setRightButtonListener(mActionListener);
        } else {
            mActionButton.setVisibility(View.GONE);
        }
        mBannerView.setOnDismissListener(null);
        mBannerView.setOnShowListener(null);
        mBannerView.setLayoutParams(mLayoutParams);
        mBannerView.setVisibility(View.GONE);

        // Index 0 makes the banner the parent's first child, so it sits at the top.
        mParent.addView(mBannerView, 0);

        // reset layout and get measured height;
        mBannerView.measure(
                View.MeasureSpec.makeMeasureSpec(
                        ((ViewGroup) mBannerView.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Measuring with the parent's exact width and an unspecified height gives the banner's
        // natural height. If the parent has not been laid out yet, its width is 0.
        final int h = mBannerView.getMeasuredHeight();
        // This cast works only if addView gave the banner the parent's own params type and that
        // type extends MarginLayoutParams; otherwise it throws ClassCastException.
        final ViewGroup.MarginLayoutParams mLayoutParams2 = (ViewGroup.MarginLayoutParams)
                mBannerView.getLayoutParams();

        // Stored so the margin animation ends at the banner's original bottom margin.
        mBannerView.savedBottomMargin = mLayoutParams2.bottomMargin;

        // A bottom margin of -h cancels the banner's height in the layout. For example, h = 120
        // gives -120, so the siblings below start where the banner begins.
        mLayoutParams2.bottomMargin = -h;
        // The banner slides from 120 px above its slot down to 0 while the margin runs from -120
        // back to the saved value. Each margin value goes to BannerAnimatorListener together with
        // the same params object.
        final ObjectAnimator mObjAnim = ObjectAnimator.ofFloat(
                mBannerView,
                View.TRANSLATION_Y,
                (float) -h,
                0);

        final ValueAnimator mMarAnim = ValueAnimator.ofInt(
                mLayoutParams2.bottomMargin,
                mBannerView.savedBottomMargin);
        mMarAnim.addUpdateListener(new BannerAnimatorListener(mBannerView, mLayoutParams2));

        AnimatorSet mAnimSet = new AnimatorSet();
        mAnimSet.playTogether(mObjAnim, mMarAnim);
        mAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimSet.setStartDelay(0);
        // Both animators run together over 180 ms with ease-in-out timing, starting at once.
        mAnimSet.setDuration(180L);
        mAnimSet.addListener(mBannerView.animatorListener);
        mAnimSet.start();

    }

    /** The same check, under the name the player service's report uses. */
    public static boolean isBackgroundRestricted(Context ctx) {
        return isAppStandbyRestricted(ctx);
    }
}
