/*
 * Manages interstitial and banner ads on top of an ads SDK, and subclasses decide through four
 * boolean hooks whether ads run and which ad units may load. Construction triggers SDK
 * initialization. loadInterstitialAd then picks a unit, keeps at most one ad held and one load in
 * flight, and calls itself again on certain failures. showInterstitialAd either shows the held ad,
 * storing weak show and dismiss callbacks that AdFullScreenCallback later fires and clears, or
 * falls back to the caller's ShowRequest. Every request comes from buildAdRequest, which reads the
 * stored consent.
 */
package app.ads2;

import ads.client.AdConfigs;
import ads.client.InitializationListener;
import ads.client.Initializer;
import ads.core.AdRequest;
import ads.core.AdSize;
import ads.core.AdView;
import ads.core.LoadAdError;
import ads.core.RequestConfiguration;
import ads.interstitial.InterstitialAd;
import ads.interstitial.InterstitialAdLoadCallback;
import ads.tasks.ConsentComponents;
import ads.tasks.ConsentState;
import ads.tasks.JobRunnable;
import ads.util.AdExecutors;
import ads.util.DisplayUtil;
import ads.util.Log2;

import app.ads3.AdManager;
import app.billing.BillingManager;
import app.ads.ErrorReporter;
import app.click.MainActivity;
import app.click.MainActivity.Callback;
import app.config.AdDefaults;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.La;
import com.google.android.gms.internal.ads.WK;
import com.google.android.gms.internal.ads.mH;
import com.google.android.gms.internal.ads.of;
import com.google.android.gms.internal.ads.zb;

import idu.com.ad.admanager.data_usage.DataUsageManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAdManager {
    public final BillingManager adConfig;
    public final String defaultAdUnitId;
    public final String firstAdUnitId;
    public final String secondAdUnitId;
    public final DataUsageManager dataUsageManager;
    public final Context context;
    /**
     * Flipped by the first initializeAds call that passes the enabled check; later calls on this
     * instance skip initialization even if that first attempt returned early.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * The loaded ad ready to show; while it is non-null, new loads are skipped. It is cleared on
     * dismissal, on show failures other than code 3, on load failures and on exceptions in
     * loadInterstitialAd.
     */
    public InterstitialAd interstitialAd;
    /**
     * Epoch millis before which the first unit is not requested again; 0 lets the first load use
     * it at once. secondRetryTime does the same for the second unit.
     */
    public long firstRetryTime = 0;
    public long secondRetryTime = 0;
    /**
     * True from the start of a load until its callback or the catch resets it; it stops
     * overlapping loads and keeps showInterstitialAd off the held ad meanwhile.
     */
    public boolean loadingInProgress = false;
    /**
     * Held weakly so a pending listener doesn't keep its owner alive; AdFullScreenCallback fires
     * each one at most once and then drops it.
     */
    public WeakReference<ShowCallback> showCallbackRef;
    public WeakReference<DismissCallback> dismissCallbackRef;

    public BaseAdManager(Context context, BillingManager adConfig, DataUsageManager dataUsageManager,
                         String secondAdUnitId, String firstAdUnitId) {
        this.adConfig = adConfig;
        this.dataUsageManager = dataUsageManager;
        this.defaultAdUnitId = "ca-app-pub-0000000000000000/0000000000";
        this.secondAdUnitId = secondAdUnitId;
        this.firstAdUnitId = firstAdUnitId;
        this.context = context;
        // isAdsEnabled is abstract and runs here, before a subclass constructor body has assigned
        // its own fields.
        initializeAds();
    }

    /**
     * Converts the banner's AdSize width from dp to pixels, for example width 320 at density 2.75
     * gives 880; returns 0 when no size is set or the width isn't positive.
     */
    public static int getAdWidthPx(AppCompatActivity activity, AdView adView) {
        if (adView.getAdSize() != null && adView.getAdSize().width > 0) {
            float density = activity.getResources().getDisplayMetrics().density;
            return (int) (density * adView.getAdSize().width);
        }
        return 0;
    }

    public static int getAdHeightPx(AppCompatActivity activity, AdView adView) {
        // The banner's height in pixels, as getAdWidthPx does for the width; 0 without a size.
        if (adView.getAdSize() != null && adView.getAdSize().height > 0) {
            float density = activity.getResources().getDisplayMetrics().density;
            return (int) (density * adView.getAdSize().height);
        }
        return 0;
    }

    public final AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // The stored consent_status is read only when the consent state reports itself available;
        // otherwise it stays 0.
        ConsentState consentState = ConsentComponents.get(dataUsageManager.context).consentState();
        int consentStatus = 0;
        if (consentState.isAvailable()) {
            consentStatus = consentState.store.preferences.getInt("consent_status", 0);
        }
        Boolean status;
        // Status 2 or 3 maps to TRUE, 1 to FALSE and anything else to null; only FALSE can lead to
        // the non-personalized extras below.
        if (consentStatus == 2 || consentStatus == 3) {
            status = Boolean.TRUE;
        } else if (consentStatus == 1) {
            status = Boolean.FALSE;
        } else {
            status = null;
        }
        // Example: consent_status 1 with no personalized-ads consent gives a request carrying
        // npa=1, while status 3 or 0 gives a plain request.
        if (status != null && !status) {
            if (!dataUsageManager.getPersonalizedAdsConsent()) {
                // Request non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtras(extras);
            }
        }
        return new AdRequest(builder);
    }

    /** initializeAds under the name the main screen and the splash consent listener use. */
    public final void initialize() {
        initializeAds();
    }

    public final void initializeAds() {
        if (!isAdsEnabled()) {
            return;
        }
        // getAndSet lets only one caller per instance go on, even when calls race.
        if (!initialized.getAndSet(true)) {
            // Any exception while setting test devices is swallowed, so the SDK initialization
            // below still runs.
            try {
                ArrayList defaultItems = AdDefaults.items;
                List<String> testDeviceIds = new ArrayList<>();
                testDeviceIds.add("C147AD77BC19338E053CAA061D8BECDF");
                testDeviceIds.add("135A3070A6D6400C83462BF5477EEEB0");
                testDeviceIds.add("17C7B4256B01EB4AF4504900B07F7CD6");
                testDeviceIds.add("5F3F53E36A4A5E648560C6317F1722E0");
                testDeviceIds.add("90DE62661DD8F49FCE85CAF89DF41B9F");
                if (!testDeviceIds.isEmpty()) {
                    // Copy the current configuration, then replace its test device list
                    RequestConfiguration current = Initializer.getInstance().requestConfiguration;
                    ArrayList<String> deviceIds = new ArrayList<>();
                    ArrayList currentIds = current.testDeviceIds;
                    deviceIds.clear();
                    if (currentIds != null) {
                        deviceIds.addAll(currentIds);
                    }
                    // The copied IDs are cleared again before the listed ones are added, so the
                    // configuration passed on carries only the five IDs above.
                    deviceIds.clear();
                    deviceIds.addAll(testDeviceIds);
                    MobileAds.a(new RequestConfiguration(1, deviceIds));
                }
            } catch (Exception ignored) {
            }
            Context context = this.context;
            Initializer initializer = Initializer.getInstance();
            Object obj = initializer.lock;
            // Under the initializer's lock, a repeat call or another manager returns here if the
            // SDK is already initializing or initialized; otherwise this call claims the work.
            synchronized (obj) {
                if (initializer.initializing)
                    return;
                if (initializer.initialized)
                    return;
                initializer.initializing = true;
            }
            // A null context throws IllegalArgumentException here, after the initializing flag
            // above has been set.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            // A RemoteException from registering the listener is only logged, and startup still
            // continues on one of the three paths below.
            synchronized (initializer.settingManagerLock) {
                try {
                    initializer.ensureSettingManager(context);
                    InitializationListener listener = new InitializationListener(initializer);
                    initializer.settingManager.registerInitListener(listener);
                    initializer.settingManager.setAdapterFactory(new of());
                    initializer.requestConfiguration.getClass();
                } catch (RemoteException e) {
                    Log2.error("MobileAdsSettingManager initialization failed", e);
                }
                La.a(context);
                // Both executor branches also need the flag read through AdConfigs; when neither
                // pair of flags holds, initialization runs synchronously on the caller.
                if (((Boolean) zb.a.d()).booleanValue() && ((Boolean) AdConfigs.instance.flagReader.read(La.ha)).booleanValue()) {
                    Log2.info("Initializing on bg thread");
                    AdExecutors.background.execute(new JobRunnable(initializer, 11, context));
                } else if (((Boolean) zb.b.d()).booleanValue() && ((Boolean) AdConfigs.instance.flagReader.read(La.ha)).booleanValue()) {
                    AdExecutors.secondary.execute(new WK(initializer, 13, context));
                } else {
                    Log2.info("Initializing on calling thread");
                    initializer.startInitialization(context);
                }
            }
        }
    }

    /**
     * Returns null when ads are disabled, so callers must check. Otherwise it returns an AdView
     * for the unit with an adaptive size derived from the available width.
     */
    public final AdView createBannerAd(AppCompatActivity activity, String adUnitId) {
        if (!isAdsEnabled()) {
            return null;
        } else {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);

            int adWidth = 0;
            // On API 30 and later the width excludes system bar and display cutout insets, while
            // older releases use the full display width; either way it is converted to dp.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                float density = activity.getResources().getDisplayMetrics().density;
                android.view.WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                android.graphics.Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(android.view.WindowInsets.Type.systemBars() | android.view.WindowInsets.Type.displayCutout());
                float widthPixels = windowMetrics.getBounds().width() - insets.left - insets.right;
                adWidth = (int) (widthPixels / density);
            } else {
                android.util.DisplayMetrics outMetrics = new android.util.DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                adWidth = (int) (widthPixels / density);
            }
            AdSize bannerSize = AdSize.BANNER;
            mH displayHelper = DisplayUtil.instance;

            // Resources come from the application context, falling back to the activity when that
            // is null.
            Context outerContext = activity;
            Context context = activity.getApplicationContext();
            if (context == null) context = outerContext;
            Resources resources = context.getResources();

            DisplayMetrics displayMetrics;
            // Screen height in dp, or -1 when the display metrics can't be read
            int orientation = (resources == null
                    || (displayMetrics = resources.getDisplayMetrics()) == null
                    || resources.getConfiguration() == null)
                    ? -1
                    : Math.round(displayMetrics.heightPixels / displayMetrics.density);

            AdSize adSize;
            // With metrics missing the size becomes AdSize.INVALID, which still gets the adaptive
            // flag below.
            if (orientation == -1) {
                adSize = AdSize.INVALID;
            } else {
                // The height is capped at 15% of the screen height, never above 90, and floored at
                // 50, with the floor winning when the two conflict. Width bands: up to 432 scales
                // 320x50, 433 to 526 gives 68, 527 to 632 scales 468x60, 633 to 655 gives 81, and
                // wider scales 728x90.
                int heightCap = Math.min(
                        90, Math.round(0.15f * ((float) orientation)));
                // Example: width 360 and screen height 640 give a cap of min(90, 96) = 90 and a
                // band value of round(360/320*50) = 56, so the size is 360x56. With screen height
                // 300 the cap is 45, and the floor lifts the result to 50.
                int heightInPixels = Math.max(
                        Math.min((adWidth <= 655) ? (adWidth <= 632) ? (adWidth <= 526) ? (adWidth <= 432) ?
                                Math.round(((float) adWidth) / 320.0f * 50.0f) : 68 : Math.round(((float) adWidth) / 468.0f * 60.0f)
                                : 81 : Math.round(((float) adWidth) / 728.0f * 90.0f), heightCap), 50);
                adSize = new AdSize(adWidth, heightInPixels);
            }
            adSize.adaptive = true;
            adView.setAdSize(adSize);
            return adView;
        }
    }

    /**
     * Does nothing when ads are off, an ad is already held or a load is running; otherwise it
     * requests one ad from the unit chosen below.
     */
    public final void loadInterstitialAd() {
        try {
            if (!isAdsEnabled()) {
                return;
            }
            if (interstitialAd != null) {
                return;
            }
            if (loadingInProgress) {
                return;
            }

            // The first and second ad units are tried at most once a minute each
            String adUnitId = null;
            if (canLoadFirstAdUnit() && System.currentTimeMillis() > firstRetryTime) {
                adUnitId = firstAdUnitId;
                firstRetryTime = System.currentTimeMillis() + 60000;
            } else if (canLoadSecondAdUnit() && System.currentTimeMillis() > secondRetryTime) {
                adUnitId = secondAdUnitId;
                secondRetryTime = System.currentTimeMillis() + 60000;
            } else if (canLoadDefaultAdUnit()) {
                adUnitId = defaultAdUnitId;
            }

            // When no unit is allowed, no request is made and loadingInProgress stays false.
            if (adUnitId == null) {
                return;
            }

            loadingInProgress = true;
            // adUnitId is reassigned above, so the anonymous callback captures this effectively
            // final copy instead.
            String requestedUnitId = adUnitId;
            InterstitialAd.load(context, adUnitId, buildAdRequest(), new InterstitialAdLoadCallback(3) {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadErrorType) {
                    // The flag is cleared first so the retries below get past the loading guard.
                    interstitialAd = null;
                    loadingInProgress = false;
                    // Codes 0 and 2 retry at once. Code 3 retries only after the first or second
                    // unit failed, and because that unit is now cooling down the retry moves to
                    // the next one. Any other code, or code 3 from the default unit, stops until
                    // something calls loadInterstitialAd again.
                    switch (loadErrorType.code) {
                        case 0:
                        case 2:
                            loadInterstitialAd();
                            break;
                        case 3:
                            if (requestedUnitId.equals(firstAdUnitId) ||
                                    requestedUnitId.equals(secondAdUnitId)) {
                                loadInterstitialAd();
                            }
                            break;
                    }
                }

                @Override
                public final void onAdLoaded(Object interstitialAd) {
                    BaseAdManager.this.interstitialAd = (InterstitialAd) interstitialAd;
                    loadingInProgress = false;
                    // Attaching AdFullScreenCallback routes this ad's show, dismiss and
                    // show-failure events back into this manager.
                    BaseAdManager.this.interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(BaseAdManager.this));
                }
            });
        } catch (Exception e) {
            // Reports through the AdManager cast's application when one is set, then resets both
            // fields so a later call can start a fresh load.
            if (((AdManager) this).application != null) {
                ErrorReporter.report(((AdManager) this).application, e);
            }
            this.interstitialAd = null;
            this.loadingInProgress = false;
        }
    }

    /**
     * Checked first by the load, show and banner methods; false turns them into no-ops.
     */
    public abstract boolean isAdsEnabled();

    /**
     * Per-unit permissions consulted by loadInterstitialAd; canLoadDefaultAdUnit also gates
     * showInterstitialAd.
     */
    public abstract boolean canLoadFirstAdUnit();

    public abstract boolean canLoadSecondAdUnit();

    public abstract boolean canLoadDefaultAdUnit();

    /**
     * Loads the given banner with the consent-aware request; a null view, disabled ads or any
     * exception leaves it unloaded.
     */
    public final void loadBannerAd(AdView bannerAd) {
        try {
            if (bannerAd == null)
                return;

            if (!isAdsEnabled())
                return;

            bannerAd.loadAd(buildAdRequest());
        } catch (Exception ignored) {}
    }

    /**
     * Makes the view visible only while ads are enabled; a null view and exceptions are ignored.
     */
    public final void showView(View view) {
        try {
            if (!isAdsEnabled())
                return;

            if (view != null) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Zeroes the bottom margin of the constraint with the fixed view id when ads are enabled and
     * the margin isn't already 0; exceptions are ignored.
     */
    public final void resetConstraintMargin(ConstraintSet container) {
        try {
            if (!isAdsEnabled())
                return;

            if (container != null &&
                    container.getConstraint(2131361877).layout.bottomMargin != 0) {
                container.getConstraint(2131361877).layout.bottomMargin = 0;

            }
        } catch (Exception ignored) {}
    }

    /**
     * Returns true when an ad was shown or the caller's fallback ran, and false otherwise,
     * including on any exception.
     */
    public final boolean showInterstitialAd(MainActivity activity, Callback callback,
                                            DismissCallback dismissCallback,
                                            ShowRequest showRequest) {
        try {
            if (!isAdsEnabled())
                return false;

            // When the default unit may not load, this only starts a load attempt and reports
            // nothing shown.
            if (!canLoadDefaultAdUnit()) {
                loadInterstitialAd();
                return false;
            }

            // The held ad is used only when no load is running. A callback passed as null leaves
            // any earlier reference of that kind in place.
            if (interstitialAd != null && !loadingInProgress) {
                if (callback != null) {
                    showCallbackRef = new WeakReference<>(callback);
                }
                if (dismissCallback != null) {
                    dismissCallbackRef = new WeakReference<>(dismissCallback);
                }
                interstitialAd.show(activity);
                return true;
            } else {
                // consentGranted is refreshed only when null; if it is still null after the
                // refresh, the unboxing below throws and the catch returns false.
                if (dataUsageManager.consentGranted == null) {
                    dataUsageManager.refreshConsentStatus();
                }
                boolean isAdsRemoved = dataUsageManager.consentGranted;

                // A true value starts a load and shows nothing. Otherwise prepareShow runs, the
                // fallback receives the dismiss callback, and the show callback fires at once.
                if (isAdsRemoved) {
                    loadInterstitialAd();
                    return false;
                }

                prepareShow();
                showRequest.show(dismissCallback);
                if (callback != null) {
                    callback.onShown();
                }
                return true;
            }
        } catch (Exception e) {
            if (((AdManager) this).application != null) {
                ErrorReporter.report(((AdManager) this).application, e);
            }
            return false;
        }
    }

    /**
     * Subclass hook run before a show, both from AdFullScreenCallback and on the fallback path.
     */
    public abstract void prepareShow();

    public interface DismissCallback {
        void onDismissed();
    }

    public interface ShowCallback {
        void onShown();
    }

    /**
     * The fallback show action, handed the caller's dismiss callback.
     */
    public interface ShowRequest {
        void show(DismissCallback dismissCallback);
    }
}
