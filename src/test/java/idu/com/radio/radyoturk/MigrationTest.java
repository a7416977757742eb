/*
 * Seeds the preference files of an older install at version 210, then runs the app's start path
 * and checks each migration's result. The version becomes 270, and showAlbumImages moves from the
 * default preferences into the app's file as an int. The interstitial interval goes from minutes
 * to milliseconds, autoPlayByAppStart is carried over, and two keys are removed. It also checks
 * that stations were synced and that LastSync was rewritten.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.data.DatabaseManager;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import stationservice.StationService;

/**
 * Upgrade from an older installed version: the splash runs the migrations newer than the stored
 * version, stores the manifest's version (270, the newest migration's), then syncs.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    @Test
    public void olderVersionIsMigratedAtStart() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            Context context = RuntimeEnvironment.getApplication();
            SharedPreferences prefs = context.getSharedPreferences("RADIOAUSTRIA", Context.MODE_PRIVATE);
            // commit writes synchronously, so the seeded values are stored before the start path
            // reads them; the same holds for the default preferences below.
            prefs.edit().putInt("Version", 210).putInt("AppStartsCounter", 5).putInt("InterstitialIntervalTime", 4)
                    .putInt("CoinsCount", 12).putLong("NavigationData.CityId", 7)
                    .putLong("LastSync", System.currentTimeMillis()).commit();
            SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
            defaults.edit().putString("showAlbumImages", "0").putBoolean("autoPlayByAppStart", true).commit();
            // A new process reads the stored state: drop the manager the test's application already made.
            PreferencesManager.instance = null;

            // Runs the splash, and with it the migrations and the sync, before any result is read
            // back.
            AppStart.toMainScreen(service);

            assertEquals(270, prefs.getInt("Version", 0));
            // The string "0" from the default preferences must come back as the int 0; the default
            // of 1 shows whether the key is missing.
            assertEquals(0, prefs.getInt("showAlbumImages", 1));
            assertFalse(defaults.contains("showAlbumImages"));
            // 4 minutes becomes 4 × 60000 = 240000 ms.
            assertEquals(4 * 60000, prefs.getInt("InterstitialIntervalTime", 0));
            assertTrue(prefs.getBoolean("autoPlayByAppStart", false));
            assertFalse(prefs.contains("CoinsCount"));
            assertFalse(prefs.contains("NavigationData.CityId"));
            // The last sync went back to 1 February 2023, so the stations changed since then came in.
            assertTrue(DatabaseManager.getInstance(context).daoSession.radioDao.count() > 0);
            Calendar lastSync = Calendar.getInstance();
            lastSync.setTimeInMillis(prefs.getLong("LastSync", 0));
            // Only the year is checked, so the test does not depend on the exact time the sync
            // stored.
            assertTrue(lastSync.get(Calendar.YEAR) >= 2023);
        } finally {
            service.stop();
        }
    }
}
