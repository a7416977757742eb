package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import home.HomePageConfiguration;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.ui.preferences.homepager.HomePagerPreferencesActivity;
import stationservice.StationService;

/** Settings, "Home pages": a page unticked and saved is no longer among the stored home pages. */
@RunWith(RobolectricTestRunner.class)
public class HomePagerSettingsTest {

    @Test
    public void untickedPageIsDroppedOnSave() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            PreferencesActivity settings = SettingsTest.openSettings(service);
            Intent next = SettingsTest.click(settings, 2131362188);
            assertEquals(HomePagerPreferencesActivity.class.getName(), next.getComponent().getClassName());
            HomePagerPreferencesActivity pages = Robolectric.buildActivity(HomePagerPreferencesActivity.class, next).setup().get();
            AppStart.settle(500);

            RecyclerView list = pages.findViewById(R.id.recycler_view);
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            assertTrue(list.getChildCount() > 1);
            CheckBox first = (CheckBox) list.getChildAt(0);
            assertTrue(first.isChecked());
            String title = first.getText().toString();
            first.performClick();
            assertFalse(first.isChecked());

            shadowOf(pages).clickMenuItem(R.id.signed_action);
            AppStart.settle(1000);
            PreferencesManager preferences = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
            preferences.homePageFragmentConfigurations = null;
            for (HomePageConfiguration page : preferences.getHomePageFragmentConfigurations(RuntimeEnvironment.getApplication())) {
                assertFalse(title.equals(page.title));
            }
            assertTrue(pages.isFinishing());
            // The main screen is told to rebuild its pager.
            settings.finish();
            assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        } finally {
            service.stop();
        }
    }
}
