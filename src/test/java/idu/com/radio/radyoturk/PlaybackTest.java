package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import idu.com.radio.radyoturk.service.RadioPlayerService;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** A person taps a station on the home tab; the service plays it, and next/previous switch station. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {SessionLink.class, SessionLink.Metadata.class, SessionLink.Controllers.class, PacedAudioTrack.class})
public class PlaybackTest {
    /** The main screen and the player service, both kept for the test. */
    static MainActivityDrawerNavigation main;
    static ServiceController<RadioPlayerService> player;

    /** AppStart.toMainScreen's steps, keeping the player service. */
    static void start(StationService service) throws InterruptedException {
        AppStart.useService(service);
        Intent next = AppStart.waitForNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        player = AppStart.playerService();
        main = Robolectric.buildActivity(MainActivityDrawerNavigation.class, next).setup().get();
        AppStart.settle(1000);
        SessionLink.session = (android.media.session.MediaSession) player.get().mediaSession.getMediaSession();
    }

    /** Taps the station row showing the name. */
    static void tapStation(View root, String name) throws InterruptedException {
        View row = find(root, name);
        assertNotNull("no row " + name, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        AppStart.pass(3000);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The station the service plays: its name in the session, and the stream the player loads. */
    static void assertPlaying(String name, String stream) {
        RadioPlayerService radio = player.get();
        assertTrue(radio.player.getPlayWhenReady());
        assertTrue(radio.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith(stream));
        assertEquals(name, radio.currentStation.radio.name);
        assertEquals(Player.STATE_READY, radio.player.getPlaybackState());
        assertTrue(radio.player.isPlaying());
    }

    /** The player's notification shows the station, with previous, pause and next. */
    static Notification assertNotification(String name) {
        Context context = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(111);
        assertNotNull("no notification", notification);
        assertEquals(name, String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        List<String> actions = new ArrayList<>();
        for (Notification.Action action : notification.actions) actions.add(action.title.toString());
        assertEquals(Arrays.asList(context.getString(R.string.previous), context.getString(R.string.pause), context.getString(R.string.next)), actions);
        return notification;
    }

    /** Taps the notification's action of that label; the system hands its command to the service. */
    static void tapAction(Notification notification, int label) throws Exception {
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(RuntimeEnvironment.getApplication().getString(label))) action.actionIntent.send();
        }
        AppStart.settle(500);
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            player.get().onStartCommand(command, 0, 1);
        }
        AppStart.pass(3000);
    }

    @Test
    public void tapPlaysStationAndNextPreviousSwitch() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            start(service);
            tapStation(main.getWindow().getDecorView(), "Radyo Bir");
            assertPlaying("Radyo Bir", "/streams/1.wav");
            assertNotification("Radyo Bir");

            // Next and previous from the media session, as a headset or car sends them.
            player.get().mediaController.getTransportControls().skipToNext();
            AppStart.pass(3000);
            assertPlaying("Haber Radyo", "/streams/2.wav");

            player.get().mediaController.getTransportControls().skipToPrevious();
            AppStart.pass(3000);
            assertPlaying("Radyo Bir", "/streams/1.wav");

            // Next and previous from the notification.
            tapAction(assertNotification("Radyo Bir"), R.string.next);
            assertPlaying("Haber Radyo", "/streams/2.wav");
            tapAction(assertNotification("Haber Radyo"), R.string.previous);
            assertPlaying("Radyo Bir", "/streams/1.wav");
        } finally {
            service.stop();
        }
    }
}
