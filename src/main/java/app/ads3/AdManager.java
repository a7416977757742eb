/*
 * Decides whether an interstitial ad may load, using counters and timestamps read fresh from the
 * shared PreferencesManager on every call. Each of the three can-load checks passes when a time
 * gap since the last interstitial has elapsed and a page-view count is exceeded, or else when a
 * longer force time has passed since the last one. The high and mid CPM checks subtract their own
 * time and count offsets from the default thresholds. prepareShow resets the page-view count and
 * stamps the last-shown time, and every later check measures from that stamp. Any exception inside
 * a check is reported and read as not ready.
 */
package app.ads3;

import app.ads.ErrorReporter;
import app.ads2.BaseAdManager;

import androidx.annotation.NonNull;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

public final class AdManager extends BaseAdManager {

    public final MainApplication application;

    public AdManager(@NonNull MainApplication application,
                     @NonNull AdBillingManager billingManager,
                     @NonNull DataUsageManager dataUsageManager) {
        super(application.getApplicationContext(), billingManager, dataUsageManager,
                PreferencesManager.getInstance(application.getApplicationContext()).getMidCpmInterstitialAdUnitId(),
                PreferencesManager.getInstance(application.getApplicationContext()).getHighCpmInterstitialAdUnitId());
        this.application = application;
    }

    @Override
    public boolean isAdsEnabled() {
        // Ads count as enabled only when the stored flag is on and the ad config's hasPro flag is
        // false.
        return PreferencesManager.getInstance(context.getApplicationContext()).isAdEnabled() && !adConfig.hasPro;
    }

    @Override
    public boolean canLoadFirstAdUnit() {
        try {
            if (PreferencesManager.getInstance(context.getApplicationContext()).getHighCpmInterstitialAdUnitId() != null) {
                // Threshold in epoch milliseconds, e.g. last shown 1000, interval 600, high CPM
                // diff 100 gives 1500, so the time half passes from 1501 on.
                long diffTime = getInterstitialTimeout() - PreferencesManager.getInstance(context.getApplicationContext()).getHighCpmInterstitialIntervalTimeDiff();
                if (System.currentTimeMillis() > diffTime && isHighCpmCountReached()) {
                    return true;
                }
                long lastInterstitialTime = PreferencesManager.getInstance(context.getApplicationContext()).getLastInterstitialTime();
                long interstitialForceTime = lastInterstitialTime + PreferencesManager.getInstance(context.getApplicationContext()).getInterstitialForceTime() - PreferencesManager.getInstance(context.getApplicationContext()).getHighCpmInterstitialIntervalTimeDiff();
                // A stored last time of zero or less means no interstitial has been recorded, so
                // the force rule is skipped and the check returns false.
                if (lastInterstitialTime > 0) {
                    return System.currentTimeMillis() > interstitialForceTime;
                }
            }
        } catch (Exception e) {
            // Reporting needs the application; without it the error is dropped and the check still
            // returns false.
            if (application != null) {
                ErrorReporter.reportException(application, e);
            }
        }
        return false;
    }

    @Override
    public boolean canLoadSecondAdUnit() {
        try {
            if (PreferencesManager.getInstance(context.getApplicationContext()).getMidCpmInterstitialAdUnitId() != null) {
                // Same rule as the high CPM check but with the mid CPM offsets, so the two units
                // can open at different points.
                long diffTime = getInterstitialTimeout() - PreferencesManager.getInstance(context.getApplicationContext()).getMidCpmInterstitialIntervalTimeDiff();
                if (System.currentTimeMillis() > diffTime && isMidCpmCountReached()) {
                    return true;
                }
                long lastInterstitialTime = PreferencesManager.getInstance(context.getApplicationContext()).getLastInterstitialTime();
                long interstitialForceTime = lastInterstitialTime + PreferencesManager.getInstance(context.getApplicationContext()).getInterstitialForceTime() - PreferencesManager.getInstance(context.getApplicationContext()).getMidCpmInterstitialIntervalTimeDiff();
                if (lastInterstitialTime > 0) {
                    return System.currentTimeMillis() > interstitialForceTime;
                }
            }
        } catch (Exception e) {
            if (application != null) {
                ErrorReporter.reportException(application, e);
            }
        }
        return false;
    }

    @Override
    public boolean canLoadDefaultAdUnit() {
        try {
            // Page views must strictly exceed the interval count, e.g. a count of 5 needs at least
            // 6 views once the timeout has passed.
            boolean timeReached = System.currentTimeMillis() > getInterstitialTimeout();
            if (timeReached &&
                    PreferencesManager.getInstance(context.getApplicationContext()).getNumberPageviews() > PreferencesManager.getInstance(context.getApplicationContext()).getInterstitialIntervalCount()) {
                return true;
            }
            long lastInterstitialTime = PreferencesManager.getInstance(context.getApplicationContext()).getLastInterstitialTime();
            long interstitialForceTime = lastInterstitialTime + PreferencesManager.getInstance(context.getApplicationContext()).getInterstitialForceTime();
            if (lastInterstitialTime > 0) {
                return System.currentTimeMillis() > interstitialForceTime;
            }
        } catch (Exception e) {
            if (application != null) {
                ErrorReporter.reportException(application, e);
            }
        }
        return false;
    }

    @Override
    public void prepareShow() {
        // Must run when an ad is shown, since both the count and the time rules restart from these
        // two values.
        PreferencesManager.getInstance(context.getApplicationContext()).setNumberPageviews(0);
        PreferencesManager.getInstance(context.getApplicationContext()).setLastInterstitialTime(System.currentTimeMillis());
    }

    /**
     * Absolute epoch time at which the default interval expires: last shown time plus the
     * configured interval.
     */
    public final long getInterstitialTimeout() {
        return PreferencesManager.getInstance(context.getApplicationContext()).getLastInterstitialTime()
                + PreferencesManager.getInstance(context.getApplicationContext()).getInterstitialIntervalTime();
    }

    public final boolean isHighCpmCountReached() {
        // Example: interval count 5 and high CPM count diff 2 give a threshold of 3, so 4 page
        // views are enough.
        long timeDiff = PreferencesManager.getInstance(context.getApplicationContext()).getInterstitialIntervalCount()
                - PreferencesManager.getInstance(context.getApplicationContext()).getHighCpmInterstitialIntervalCountDiff();
        return PreferencesManager.getInstance(context.getApplicationContext()).getNumberPageviews() > timeDiff;
    }

    public final boolean isMidCpmCountReached() {
        long timeDiff = PreferencesManager.getInstance(context.getApplicationContext()).getInterstitialIntervalCount()
                - PreferencesManager.getInstance(context.getApplicationContext()).getMidCpmInterstitialIntervalCountDiff();
        return PreferencesManager.getInstance(context.getApplicationContext()).getNumberPageviews() > timeDiff;
    }

}
