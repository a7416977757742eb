/*
 * Exercises consent handling through the splash screen, the data usage manager and the data usage
 * settings screen. Each test seeds shared preferences first (the TCF string, the purpose and
 * vendor consent strings, or the manager's own consent flag), then starts the splash or the
 * settings under Robolectric and checks which screen comes next and what was stored. tcString sets
 * the creation time relative to now, so one helper yields a fresh or a stale consent. Tests that
 * start activities run a local station service and stop it in finally.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Checkable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.AdHelper.ProOrAdConsentActivity;
import idu.com.radio.radyoturk.AdHelper.data_usage.DataUsageSettingsActivity;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;
import tasks.ConsentRegistry;

/** Consent: the pro-or-consent choice after a recent TCF consent, and the data usage settings. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /** A TCF consent string created days ago: characters 1..6 hold the creation time in deciseconds. */
    private static String tcString(int daysAgo) {
        // Sixty-four symbols, so each character carries six bits of the time.
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        // Milliseconds per day times daysAgo are taken off now and divided by 100 to get
        // deciseconds; the long literal keeps the product from overflowing int, since 400 days is
        // 34,560,000,000 ms.
        long deciseconds = (System.currentTimeMillis() - daysAgo * 86400000L) / 100L;
        StringBuilder created = new StringBuilder();
        // Each pass takes the lowest six bits and inserts its symbol at the front, so the most
        // significant digit ends up first: 65 deciseconds gives B, then B, then four A, read as
        // AAAABB. Six digits hold 36 bits and any higher bits are dropped.
        for (int i = 0; i < 6; i++, deciseconds /= 64) created.insert(0, alphabet.charAt((int) (deciseconds % 64)));
        // The fixed lead character and padding put the six time characters at positions 1 to 6.
        return "C" + created + "AAAAAAAAAAAAA";
    }

    @Test
    public void splashOffersProOrConsentAndFamiliarContentRecordsAdsConsent() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            Context context = RuntimeEnvironment.getApplication();
            DataUsageManager manager = ((MainApplication) context).getDataUsageManager();
            // Clears any earlier personalized-ads consent, so a true later on can only come from
            // the button.
            manager.getPreferences().edit().putBoolean("DATA_USAGE_PERSONALIZED_ADS_CONSENT_GIVEN", false).commit();
            // A consent created today, recent enough for the splash to offer the pro-or-consent
            // choice.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_TCString", tcString(0)).commit();
            AppStart.useService(service);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = AppStart.waitForNextActivity(splash);
            assertEquals(ProOrAdConsentActivity.class.getName(), next.getComponent().getClassName());

            ProOrAdConsentActivity choice = Robolectric.buildActivity(ProOrAdConsentActivity.class, next).setup().get();
            // performClick returns true only when a click listener is attached, so this also
            // proves the button is wired.
            assertTrue(choice.findViewById(R.id.btn_familiar_content).performClick());
            assertTrue(manager.getPreferences().getBoolean("DATA_USAGE_PERSONALIZED_ADS_CONSENT_GIVEN", false));
            assertTrue(manager.getPersonalizedAdsConsent());
            // The choice screen closes itself once the consent is recorded.
            assertTrue(choice.isFinishing());
        } finally {
            service.stop();
        }
    }

    /** Consent older than 365 days no longer leads to the choice: the splash goes on to the main screen. */
    @Test
    public void staleConsentSkipsTheChoice() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Created 400 days ago, past the 365-day limit.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_TCString", tcString(400)).commit();
            AppStart.useService(service);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = AppStart.waitForNextActivity(splash);
            assertEquals(MainActivityDrawerNavigation.class.getName(), next.getComponent().getClassName());
        } finally {
            service.stop();
        }
    }

    /**
     * Ads consent counts as given only with TCF purposes 1, 2, 7, 9, 10 and Google's vendor 755;
     * a missing vendor consent or a missing purpose 2 withholds it.
     */
    @Test
    public void tcfConsentRequiresPurposesAndGoogleVendor() {
        Context context = RuntimeEnvironment.getApplication();
        MainApplication app = (MainApplication) context;
        DataUsageManager manager = app.getDataUsageManager();
        // No consent-SDK answer stored yet (an earlier start's "not required" would grant directly).
        ConsentRegistry.from(context).getConsentInfo().store.preferences.edit().clear().commit();
        // One character per vendor, all consenting; position n holds vendor n+1.
        StringBuilder vendors = new StringBuilder("1".repeat(800));
        SharedPreferences tcf = PreferenceManager.getDefaultSharedPreferences(context);
        // All ten purposes consented, so the required purposes are all present.
        tcf.edit().putString("IABTCF_PurposeConsents", "1111111111").putString("IABTCF_VendorConsents", vendors.toString()).commit();
        // Cleared so the check below cannot pass on a value left by an earlier test.
        manager.consentGranted = null;
        assertTrue(app.isDataAllowed());
        // Index 754 is vendor 755, the required vendor; every other vendor still consents.
        vendors.setCharAt(754, '0');
        tcf.edit().putString("IABTCF_VendorConsents", vendors.toString()).commit();
        // refreshConsentStatus is called after each change to the strings, and its outcome is read
        // from consentGranted.
        manager.refreshConsentStatus();
        // assertFalse unboxes the Boolean, so a null here throws rather than passing.
        assertFalse(manager.consentGranted);
        // The second character is 0, withdrawing purpose 2, while every vendor consents again, so
        // only the purpose can cause the refusal.
        tcf.edit().putString("IABTCF_PurposeConsents", "1011111111").putString("IABTCF_VendorConsents", "1".repeat(800)).commit();
        manager.refreshConsentStatus();
        assertFalse(manager.consentGranted);
    }

    @Test
    public void dataUsageSettingsFromPreferencesStoreBothSwitches() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            PreferencesActivity prefs = SettingsTest.openSettings(service);
            // Raw view id of the settings entry; the intent check below shows it opens the data
            // usage screen.
            prefs.findViewById(2131362184).performClick();
            Intent next = shadowOf(prefs).getNextStartedActivity();
            assertEquals(DataUsageSettingsActivity.class.getName(), next.getComponent().getClassName());

            DataUsageSettingsActivity settings = Robolectric.buildActivity(DataUsageSettingsActivity.class, next).setup().get();
            Checkable ads = settings.findViewById(R.id.adsSettingsPersonalizedAdsSwitch);
            Checkable tracking = settings.findViewById(R.id.adsSettingsUserTrackingSwitch);
            // Both switches start on, so the two clicks below have to turn them off.
            assertTrue(ads.isChecked());
            assertTrue(tracking.isChecked());
            // The image buttons beside the switches are clicked, not the switches, and each click
            // must flip its switch.
            settings.findViewById(R.id.adsSettingsPersonalizedAdsImageButton).performClick();
            settings.findViewById(R.id.adsSettingsUserTrackingImageButton).performClick();
            DataUsageManager manager = settings.getDataUsageManager();
            assertFalse(ads.isChecked());
            assertFalse(tracking.isChecked());
            // Read with default true, so only a stored false passes, not a missing key.
            assertFalse(manager.getPreferences().getBoolean("DATA_USAGE_PERSONALIZED_ADS_CONSENT_GIVEN", true));
            assertFalse(manager.getPersonalizedAdsConsent());
            assertFalse(manager.getPreferences().getBoolean("DATA_USAGE_APP_USAGE_TRACKING_CONSENT_GIVEN", true));
        } finally {
            service.stop();
        }
    }
}
