/*
 * Robolectric test of the first launch. A local StationService supplies the station data and
 * AppStart drives the splash through to the main screen. The test then checks that stations
 * reached the app's database and that the tab bar is visible. The service is stopped in finally
 * even when an assertion fails.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseManager;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** The app's start: the splash syncs the station directory from the service and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSyncsStationsAndOpensMainScreen() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            // Any count above zero shows the sync wrote stations, so the check does not depend on
            // how many the service's default data holds.
            assertTrue(DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.radioDao.count() > 0);
            assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_layout).getVisibility());
        } finally {
            service.stop();
        }
    }
}
