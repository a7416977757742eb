/*
 * Drives the battery settings screen under Robolectric against a local station service. The
 * settings open the battery screen, the main button turns the start-up warning switch off and
 * writes that to BATTERY_PREFERENCES, and the help button loads an instructions URL into the
 * screen's web view. The station service is stopped in finally so no server outlives the test.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import idu.com.radio.radyoturk.battery.BatteryPreferencesActivity;
import stationservice.StationService;

/** Settings, "Battery": the start-up warning can be turned off; help opens the maker's instructions page. */
@RunWith(RobolectricTestRunner.class)
public class BatteryHelpTest {

    @Test
    public void warningTurnsOffAndHelpOpensMakersPage() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            PreferencesActivity settings = SettingsTest.openSettings(service);
            // The entry is clicked by raw view id; the assertion on the next line is what ties
            // that click to the battery screen.
            Intent next = SettingsTest.click(settings, 2131362181);
            assertEquals(BatteryPreferencesActivity.class.getName(), next.getComponent().getClassName());
            // The screen is built from the exact intent the settings produced, so any extras it
            // carries reach the activity.
            BatteryPreferencesActivity battery = Robolectric.buildActivity(BatteryPreferencesActivity.class, next).setup().get();

            SwitchCompat warning = battery.findViewById(R.id.dontWarnSwitch);
            assertTrue(warning.isChecked());
            battery.findViewById(R.id.mainButton).performClick();
            assertFalse(warning.isChecked());
            // The read defaults to true, so the test passes only if false was actually stored, not
            // when the key is absent.
            assertFalse(battery.getSharedPreferences("BATTERY_PREFERENCES", Context.MODE_PRIVATE).getBoolean("DISPLAY_WARNING", true));

            battery.findViewById(R.id.helpButton).performClick();
            // Gives the work queued by the help click time to run before the web view is
            // inspected.
            AppStart.settle(200);
            WebView page = battery.findViewById(R.id.web_view);
            String url = shadowOf(page).getLastLoadedUrl();
            // Only the URL's tail is compared, so the host may differ; the manufacturer is
            // upper-cased with the English locale so locale-specific casing, such as the Turkish
            // dotted i, cannot change it, and the language comes from the first configured locale.
            assertTrue(url, url.endsWith("/battery/instructions.php?manufacturer="
                    + Build.MANUFACTURER.toUpperCase(java.util.Locale.ENGLISH) + "&language=" + battery.getResources().getConfiguration().getLocales().get(0).getLanguage()));
        } finally {
            service.stop();
        }
    }
}
