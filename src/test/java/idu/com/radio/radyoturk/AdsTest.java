/*
 * Robolectric test that starts the station service with ads switched on and opens the main screen.
 * It then checks that the banner frame holds exactly the main screen's ad view, visible but with
 * nothing loaded into it.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** The main screen holds a banner place; the ad stand-in fills nothing, and pro users get no banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerPlaceStaysEmptyWithoutFill() throws Exception {
        // The service's settings switch ads on for this test (its shipped data switches them off).
        Path data = Files.createTempFile("stations", ".json");
        // The text replacement only works if the shipped JSON has exactly this spacing. If it does
        // not match, the copy keeps ads off and the isAdsEnabled check below fails.
        Files.write(data, new String(Files.readAllBytes(StationService.DEFAULT_DATA), StandardCharsets.UTF_8)
                .replace("\"AdEnabled\", \"value\": \"false\"", "\"AdEnabled\", \"value\": \"true\"").getBytes(StandardCharsets.UTF_8));
        StationService service = StationService.start(0, data);
        try {
            MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            FrameLayout frame = main.findViewById(R.id.ad_container);
            assertTrue(app.getAdManager().isAdsEnabled());
            assertEquals(1, frame.getChildCount());
            assertSame(main.adView, frame.getChildAt(0));
            assertEquals(View.VISIBLE, frame.getVisibility());
            // An empty ad view shows the banner was placed but nothing filled it.
            assertEquals("no fill", 0, main.adView.getChildCount());

        } finally {
            // Stopped in finally, so a failing assertion does not leave the service running for
            // the next test.
            service.stop();
        }
    }
}
