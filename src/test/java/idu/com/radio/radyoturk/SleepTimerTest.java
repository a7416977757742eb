/*
 * Robolectric test that plays a station through PlaybackTest's shared setup, sets the sleep timer
 * from the menu and advances the main looper's clock to check that the timer ends playback.
 * SessionLink and PacedAudioTrack are installed as shadows for the playback path.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stationservice.StationService;

/** The sleep timer from the main screen's menu: fifteen minutes later the station stops. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {SessionLink.class, PacedAudioTrack.class})
public class SleepTimerTest {

    @Test
    public void fifteenMinutesStopsPlayback() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            // PlaybackTest.start fills the static main and player fields used throughout; the tap
            // on the station must leave the player set to play.
            PlaybackTest.start(service);
            PlaybackTest.tapStation(PlaybackTest.main.getWindow().getDecorView(), "Radyo Bir");
            assertTrue(PlaybackTest.player.get().player.getPlayWhenReady());

            shadowOf(PlaybackTest.main).clickMenuItem(R.id.action_sleep);
            // Settling gives the menu click time to show its dialog before the latest dialog is
            // read.
            AppStart.settle(200);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull("no sleep timer dialog", dialog);
            ListView list = dialog.getListView();
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1); // 15 minutes
            AppStart.settle(500);
            assertNotNull("timer not set", PlaybackTest.main.mainViewModel.getSleepTimer().getValue());

            // Moves the main looper's clock fifteen minutes ahead and runs every message due by
            // then, so the timer fires without any real waiting; the settle afterwards lets the
            // stop reach the player.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
            AppStart.settle(1000);
            // A fired timer must clear the view model's value, and the player must no longer be
            // set to play.
            assertNull("timer still shown", PlaybackTest.main.mainViewModel.getSleepTimer().getValue());
            assertFalse("still playing", PlaybackTest.player.get().player.getPlayWhenReady());
        } finally {
            service.stop();
        }
    }
}
