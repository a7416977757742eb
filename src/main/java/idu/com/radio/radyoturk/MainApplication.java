/*
 * attachBaseContext wraps the base context through LocaleHelper first. onCreate then fills the
 * per-process static values, builds the user agent and the shared bandwidth meter, and creates the
 * billing, data usage and ad managers in that order, because the ad manager takes the other two.
 * Other code reaches them through the getters. isPro, isDataAllowed and isFeatureEnabled combine
 * the billing pro flag with the consent state.
 */
package idu.com.radio.radyoturk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import app.ads3.AdBillingManager;
import app.ads3.AdManager;
import app.click.ActivityHost;
import app.radio.support.SemEmergencyContextCallbacks;
import app.state.DefaultAppState;
import app.util2.LocaleHelper;

import idu.com.ad.admanager.data_usage.DataUsageManager;

import java.util.Collections;

import tcf.ConsentConfig;

/**
 * The application: holds the app-wide singletons (billing, data usage consent, ads), the shared
 * playback state and the values read once per process (version, package name, RAM class).
 */
public class MainApplication extends Application {
    /** Version code of the running build; stored versions below it trigger the migrations. */
    public static int versionCode;
    /** Version the release notes are compared against (the version code of this build). */
    public static long releaseTimestamp;
    public static String packageName;
    /**
     * Set once in onCreate from ActivityManager.isLowRamDevice; false when that system service is
     * not available.
     */
    public static boolean lowRamDevice;

    /** App-wide playback and sleep timer state, created on demand by its first user. */
    public DefaultAppState appConfig;
    /** User-Agent sent with the station service requests. */
    public String userAgent;
    /** Shared by every stream data source, so the bandwidth estimate survives station changes. */
    public DefaultBandwidthMeter bandwidthMeter;

    private AdBillingManager billingManager;
    private DataUsageManager dataUsageManager;
    private AdManager adManager;
    private Bitmap icon;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping happens before the application uses any resources, so whatever reads through
        // the application context gets the wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        packageName = getPackageName();
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            // getLongVersionCode puts the major version in the upper 32 bits on newer Android; the
            // int cast keeps the lower 32, which hold the plain version code.
            versionCode = (int) PackageInfoCompat.getLongVersionCode(info);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        releaseTimestamp = versionCode;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        lowRamDevice = activityManager != null && activityManager.isLowRamDevice();
        // Example: package com.example.app, version 3.1 and Android 14 give "com.example.app/3.1
        // (Android 14)".
        userAgent = packageName + "/" + versionName + " (Android " + Build.VERSION.RELEASE + ")";

        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        registerActivityLifecycleCallbacks(new SemEmergencyContextCallbacks(this));

        // The billing manager reads the cached pro flag at once and connects in the background;
        // the ad manager needs both it and the consent state.
        billingManager = new AdBillingManager(this, new ActivityHost(this));
        // 755: the TCF vendor id of Google's advertising products, which serve the ads.
        dataUsageManager = new DataUsageManager(this, new ConsentConfig(Collections.singletonList(755)));
        adManager = new AdManager(this, billingManager, dataUsageManager);
    }

    /**
     * getPlayer returns the same AdManager as getAdManager, and getStorage returns the same
     * billing manager as getBillingManager.
     */
    public AdManager getPlayer() {
        return adManager;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public AdBillingManager getStorage() {
        return billingManager;
    }

    public AdBillingManager getBillingManager() {
        return billingManager;
    }

    public DataUsageManager getDataUsageManager() {
        return dataUsageManager;
    }

    public boolean isPro() {
        // False before onCreate has created the billing manager; after that it is the manager's
        // hasPro flag.
        return billingManager != null && billingManager.hasPro;
    }

    /**
     * Data use (ads and their tracking) is allowed for pro users and for users who granted ad
     * consent; the others are sent to the pro-or-consent choice first.
     */
    public boolean isDataAllowed() {
        if (isPro()) {
            return true;
        }
        // A null consentGranted means the consent state is not known yet, so refreshConsentStatus
        // is asked to fill it before it is read; pro users never reach this check.
        if (dataUsageManager.consentGranted == null) {
            dataUsageManager.refreshConsentStatus();
        }
        return dataUsageManager.consentGranted;
    }

    /** Player features are offered under the same condition as data use. */
    public boolean isFeatureEnabled() {
        return isDataAllowed();
    }

    /** The launcher icon, decoded once; the notification shows it when a station has no art. */
    public Bitmap getIcon() {
        if (icon == null) {
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        return icon;
    }
}
