/*
 * Tests the home page settings and their effect on the main screen's tabs. The first listed page
 * is unticked and the third is moved to the top through two single-row moves, then the menu save
 * writes the configuration through PreferencesManager. The test clears that manager's held list to
 * force a fresh read and checks the unticked page is gone, then passes the settings' result back
 * to the main screen and checks that the rebuilt tabs begin with the dragged page.
 */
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
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import idu.com.radio.radyoturk.ui.preferences.homepager.HomePagerPreferencesActivity;
import idu.com.radio.radyoturk.ui.preferences.homepager.HomePagerPreferencesFragment;
import stationservice.StationService;

/** Settings, "Home pages": a page unticked and saved is gone, a page dragged to the top comes first on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomePagerSettingsTest {

    @Test
    public void untickedPageIsDroppedAndDraggedPageComesFirst() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            PreferencesActivity settings = SettingsTest.openSettings(main);
            Intent next = SettingsTest.click(settings, 2131362188);
            assertEquals(HomePagerPreferencesActivity.class.getName(), next.getComponent().getClassName());
            HomePagerPreferencesActivity pages = Robolectric.buildActivity(HomePagerPreferencesActivity.class, next).setup().get();
            // Lets the page list fill before it is laid out.
            AppStart.settle(500);

            RecyclerView list = pages.findViewById(R.id.recycler_view);
            // Forced layout so the rows exist as children; the tall bound keeps every row
            // attached.
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            // At least three rows are needed, since the third is the one dragged.
            assertTrue(list.getChildCount() > 2);
            CheckBox first = (CheckBox) list.getChildAt(0);
            assertTrue(first.isChecked());
            // The title is kept to look for the unticked page after saving.
            String title = first.getText().toString();
            first.performClick();
            assertFalse(first.isChecked());

            // The third page is dragged to the top, a row at a time, as the row's touch helper does it.
            CheckBox third = (CheckBox) list.getChildAt(2);
            assertTrue(third.isChecked());
            String dragged = third.getText().toString();
            HomePagerPreferencesFragment fragment = (HomePagerPreferencesFragment) pages.getSupportFragmentManager().getFragments().get(0);
            // Two adjacent moves, 2 to 1 then 1 to 0, as a drag reports them row by row; the
            // unticked first page ends up second.
            fragment.adapter.moveItem(2, 1, fragment.selectionCallback::onSelectionChanged);
            fragment.adapter.moveItem(1, 0, fragment.selectionCallback::onSelectionChanged);
            AppStart.settle(200);

            shadowOf(pages).clickMenuItem(R.id.signed_action);
            AppStart.settle(1000);
            PreferencesManager preferences = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
            // Nulled so the getter below cannot return the list held before saving.
            preferences.homePageFragmentConfigurations = null;
            for (HomePageConfiguration page : preferences.getHomePageFragmentConfigurations(RuntimeEnvironment.getApplication())) {
                assertFalse(title.equals(page.title));
            }
            assertTrue(pages.isFinishing());
            // The main screen is told to rebuild its pager: its first tab is the dragged page.
            settings.finish();
            // The settings finish with RESULT_OK, which is then passed on to the main screen.
            assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
            shadowOf(main).receiveResult(settings.getIntent(), Activity.RESULT_OK, null);
            MainActivityDrawerNavigation rebuilt = Robolectric.buildActivity(MainActivityDrawerNavigation.class, AppStart.waitForNextActivity(main)).setup().get();
            AppStart.settle(1000);
            // Index 0 of the rebuilt tabs must be the page moved to the top.
            assertEquals(dragged, rebuilt.tabAdapter.tabs.get(0).title);
            for (HomePageConfiguration page : rebuilt.tabAdapter.tabs) {
                assertFalse(title.equals(page.title));
            }
        } finally {
            service.stop();
        }
    }
}
