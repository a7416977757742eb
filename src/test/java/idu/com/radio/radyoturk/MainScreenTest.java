/*
 * Drives the main activity under Robolectric against a local station service. It checks the home
 * pager's tabs and the first page's row count against the stations in the database, then switches
 * tab groups through the drawer menu. It then taps a station and waits for the mini player, and
 * opens the big player to check its text and the volume bar before closing it with back. The
 * stream volume is set to 9 before the screen starts, so the volume bar has a known value to show.
 * Every step waits on AppStart.settle, because the views change only after the looper and the
 * worker threads have run.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.DatabaseManager;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** The main screen: home tab pager with the station list, the drawer's tab groups, the big player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionLink.class, SessionLink.Session.class, SessionLink.Controller.class, PacedAudioTrack.class})
public class MainScreenTest {

    /** The list the pager shows on its current page. */
    static RecyclerView shownList(MainActivityDrawerNavigation main) {
        // The tag "f" + item id is the one ViewPager2's FragmentStateAdapter gives its pages.
        // Looking it up by the current item's id finds the page on screen, not a neighbour the
        // pager keeps alive.
        long itemId = main.tabAdapter.getItemId(main.viewPager.getCurrentItem());
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + itemId);
        // Fails with a clear message if the pager has not created the current page's fragment yet,
        // instead of a null pointer on the next line.
        assertNotNull("no page shown", page);
        return page.requireView().findViewById(R.id.list_recycler);
    }

    /** Draws frames, as the display would; the player's motion layout moves on with the frames. */
    static void drawFrame(MainActivityDrawerNavigation main) {
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size. The screen must already be laid out, since a
        // zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // The first frame starts the transition's clock, the one after its duration ends it.
        root.draw(canvas);
        try {
            // Lets the transition's full duration pass between the two draws, so the second draw
            // lands after its end.
            AppStart.settle(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        root.draw(canvas);
    }

    @Test
    public void homePagerListsStationsAndDrawerSwitchesTabGroups() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Set before the screen exists, so the volume bar reads 9 when it is created. The later
        // check assumes the music stream's maximum is 15.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        try {
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            // Home pages: one tab per configured page, labelled with its title, the first lists every synced station.
            assertEquals(1, main.tabAdapter.groupId);
            // Guards the loop and the equality below: with zero tabs both would pass without
            // checking anything.
            assertTrue(main.tabLayout.getTabCount() > 0);
            assertEquals(main.tabAdapter.getItemCount(), main.tabLayout.getTabCount());
            for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
                TextView label = main.tabLayout.getTabAt(i).getCustomView().findViewById(android.R.id.text1);
                assertEquals(main.tabAdapter.tabs.get(i).title, label.getText().toString());
                assertEquals(View.VISIBLE, label.getVisibility());
            }
            long stations = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.radioDao.count();
            // The first page must list exactly as many rows as the database holds, so a partial
            // sync or a filtered list fails here.
            assertEquals(stations, shownList(main).getAdapter().getItemCount());

            // Drawer: picking the "other" group shows its three tabs and closes the drawer.
            main.drawerLayout.openDrawer(GravityCompat.START);
            // Runs the menu item as a tap would, through the navigation view's selection listener,
            // while the drawer is open, so the drawer's closing is checked too.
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

            // A tapped station plays: from the session's metadata the mini player's first line shows its
            // name and, once the stream names it (ICY), the line below the song; the pause button, no spinner.
            PlaybackTest.tapStation(main.getWindow().getDecorView(), "Haber Radyo");
            ImageButton play = main.findViewById(R.id.mini_play_button);
            TextView track = main.findViewById(R.id.mini_title);
            String song = "Haber Radyo - E5 tone";
            // Polls up to 50 times at 200 ms each, about 10 s, until the pause icon and the ICY
            // song title have both arrived. The asserts below then report whichever one is still
            // wrong.
            for (int i = 0; i < 50 && (shadowOf(play.getDrawable()).getCreatedFromResId() != R.drawable.ic_pause || !track.getText().toString().equals(song)); i++) {
                AppStart.settle(200);
            }
            assertEquals("Haber Radyo", ((TextView) main.findViewById(R.id.mini_artist)).getText().toString());
            assertEquals(song, track.getText().toString());
            assertEquals(View.GONE, main.findViewById(R.id.mini_loading).getVisibility());
            assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

            // Mini player bar: a click opens the big player, back closes it again.
            main.findViewById(R.id.player_bar).performClick();
            AppStart.settle(1000);
            // Settling alone does not finish the expansion, because the motion layout advances
            // only when frames are drawn.
            drawFrame(main);
            assertEquals(main.expandableLayout.expandedState, main.expandableLayout.getCurrentState());
            // Its top line names the list playing, the line below the song, and its info line shows the song too.
            assertEquals("All stations", ((TextView) main.findViewById(R.id.player_title)).getText().toString());
            assertEquals(song, ((TextView) main.findViewById(R.id.player_track_title)).getText().toString());
            TextView info = main.findViewById(R.id.player_info);
            assertEquals(song, info.getText().toString());
            assertTrue("no info line", info.isShown());

            // The volume bar shows the stream's volume (9 of 15); dragging it to 80 % sets 12 of 15.
            SeekBar volume = main.progressSeekBar;
            assertTrue(volume.isEnabled());
            assertEquals(9f / 15, (float) volume.getProgress() / volume.getMax(), 0.01f);
            // A point at 80 % of the track inside the padding. For example, with 10 px of padding
            // each side and a width of 220, x = 10 + 0.8 × 200 = 170, and 0.8 × 15 gives the
            // expected 12.
            float x = volume.getPaddingLeft() + 0.8f * (volume.getWidth() - volume.getPaddingLeft() - volume.getPaddingRight());
            long now = SystemClock.uptimeMillis();
            volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, volume.getHeight() / 2f, 0));
            // The up event at the same x ends the touch, so the seek bar finishes the drag at that
            // point.
            volume.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, volume.getHeight() / 2f, 0));
            AppStart.settle(500);
            assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            // With the player expanded, back collapses it; the last check proves the activity did
            // not finish instead.
            main.onBackPressed();
            AppStart.settle(1000);
            drawFrame(main);
            assertEquals(main.expandableLayout.collapsedState, main.expandableLayout.getCurrentState());
            assertFalse(main.isFinishing());
        } finally {
            // Stopping in finally keeps the station service from running on after a failed
            // assertion.
            service.stop();
        }
    }
}
