package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseManager;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** The main screen: home tab pager with the station list, the drawer's tab groups, the big player. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The list the pager shows on its current page. */
    static RecyclerView shownList(MainActivityDrawerNavigation main) {
        long itemId = main.tabAdapter.getItemId(main.viewPager.getCurrentItem());
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + itemId);
        assertNotNull("no page shown", page);
        return page.requireView().findViewById(R.id.list_recycler);
    }

    /** Draws frames, as the display would; the player's motion layout moves on with the frames. */
    static void drawFrame(MainActivityDrawerNavigation main) {
        View root = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // The first frame starts the transition's clock, the one after its duration ends it.
        root.draw(canvas);
        try {
            AppStart.settle(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        root.draw(canvas);
    }

    @Test
    public void homePagerListsStationsAndDrawerSwitchesTabGroups() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            // Home pages: one tab per configured page, the first lists every synced station.
            assertEquals(1, main.tabAdapter.groupId);
            assertTrue(main.tabLayout.getTabCount() > 0);
            assertEquals(main.tabAdapter.getItemCount(), main.tabLayout.getTabCount());
            long stations = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.radioDao.count();
            assertEquals(stations, shownList(main).getAdapter().getItemCount());

            // Drawer: picking the "other" group shows its three tabs and closes the drawer.
            main.drawerLayout.openDrawer(GravityCompat.START);
            main.navigationView.getMenu().performIdentifierAction(R.id.action_other, 0);
            AppStart.settle(300);
            assertEquals(300, main.tabAdapter.groupId);
            assertEquals(3, main.tabLayout.getTabCount());
            assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
            assertEquals(R.id.action_other, main.navigationView.getCheckedItem().getItemId());

            // Back in the player group the home tabs return.
            main.navigationView.getMenu().performIdentifierAction(R.id.action_player, 0);
            AppStart.settle(300);
            assertEquals(1, main.tabAdapter.groupId);

            // Mini player bar: a click opens the big player, back closes it again.
            main.findViewById(R.id.player_bar).performClick();
            AppStart.settle(1000);
            drawFrame(main);
            assertEquals(main.expandableLayout.expandedState, main.expandableLayout.getCurrentState());
            main.onBackPressed();
            AppStart.settle(1000);
            drawFrame(main);
            assertEquals(main.expandableLayout.collapsedState, main.expandableLayout.getCurrentState());
            assertFalse(main.isFinishing());
        } finally {
            service.stop();
        }
    }
}
