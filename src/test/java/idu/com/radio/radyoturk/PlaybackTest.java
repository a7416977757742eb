/*
 * Plays stations end to end under Robolectric. start runs the splash, keeps the player service's
 * controller, builds the main screen and hands SessionLink the service's platform session. The
 * tests then tap rows by their text and check the service's ExoPlayer, its notification and the
 * commands that reach it. One test plays an HLS station whose segments carry MP3 through a decoder
 * built on jump3r's mpglib and registered with Robolectric's MediaCodec. The other switches
 * stations with next and previous, both from the session's transport controls and from the
 * notification. The helpers share the static fields, so start must run first in each test.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.MimeTypes;

import de.sciss.jump3r.mp3.MP3Data;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.MPGLib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** A person taps a station on the home tab; the service plays it, and next/previous switch station. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {SessionLink.class, SessionLink.Session.class, SessionLink.Controller.class, PacedAudioTrack.class})
public class PlaybackTest {
    /** The main screen and the player service, both kept for the test. */
    static MainActivityDrawerNavigation main;
    // Static, and replaced by every call to start.
    static ServiceController<RadioPlayerService> player;

    /** AppStart.toMainScreen's steps, keeping the player service. */
    static void start(StationService service) throws InterruptedException {
        AppStart.useService(service);
        // The splash's outgoing intent is the one the main screen is built from, as on a real
        // start.
        Intent next = AppStart.waitForNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Taken after the splash, which is what brings the player service up.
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
        // Gives the service time to load and start the stream before any check.
        AppStart.pass(3000);
    }

    static View find(View v, String text) {
        // contentEquals compares against any CharSequence, styled text included. The search is
        // depth first, so the first match in child order wins.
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
        // Only the path is checked, since the local service's base address can change from run to
        // run.
        assertTrue(radio.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith(stream));
        assertEquals(name, radio.currentStation.radio.name);
        assertEquals(Player.STATE_READY, radio.player.getPlaybackState());
        assertTrue(radio.player.isPlaying());
    }

    /** The player's notification shows the station, with previous, pause and next. */
    static Notification assertNotification(String name) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The notification is looked up by id 111.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(111);
        // The service updates it at most every 200 ms, on the next pass of the clock.
        for (int i = 0; i < 20 && (notification == null || !name.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))); i++) {
            AppStart.pass(250);
            notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(111);
        }
        assertNotNull("no notification", notification);
        assertEquals(name, String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        List<String> actions = new ArrayList<>();
        for (Notification.Action action : notification.actions) actions.add(action.title.toString());
        // While playing, the middle action is pause, and the order must be previous, pause, next.
        assertEquals(Arrays.asList(context.getString(R.string.previous), context.getString(R.string.pause), context.getString(R.string.next)), actions);
        return notification;
    }

    /** Taps the notification's action of that label; the system hands its command to the service. */
    static void tapAction(Notification notification, int label) throws Exception {
        for (Notification.Action action : notification.actions) {
            // Fires every action with that label through its PendingIntent.
            if (action.title.toString().equals(RuntimeEnvironment.getApplication().getString(label))) action.actionIntent.send();
        }
        AppStart.settle(500);
        Intent command;
        // Robolectric records started services instead of running them, so each recorded command
        // is drained and handed to the kept service by hand.
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            player.get().onStartCommand(command, 0, 1);
        }
        AppStart.pass(3000);
    }

    /**
     * The MP3 decoder a device has (here jump3r's mpglib behind Robolectric's MediaCodec), for the
     * packed-audio segments of the HLS station; each input buffer holds one MP3 frame.
     */
    static void addMp3Decoder() {
        // Registers the codec's capabilities so the player's codec selection finds an MP3 decoder
        // for 44100 Hz stereo.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 44100, 2))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build())
                .build());
        MPGLib mpg = new MPGLib();
        // A one-element array lets the decoder state made in onConfigured reach process inside the
        // anonymous class.
        MPGLib.mpstr_tag[] stream = new MPGLib.mpstr_tag[1];
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG, new ShadowMediaCodec.CodecConfig(8192, 8192,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                        Common common = new Common();
                        de.sciss.jump3r.mpg.Interface decoder = new de.sciss.jump3r.mpg.Interface();
                        decoder.setModules(new VBRTag(), common);
                        mpg.setModules(decoder, common);
                        // Set up again on each configure, so a reconfigured codec starts with
                        // fresh decoder state.
                        stream[0] = mpg.hip_decode_init();
                    }

                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        byte[] frame = new byte[in.remaining()];
                        in.get(frame);
                        // 1152 samples per channel is the most one MPEG-1 Layer III frame yields.
                        short[] left = new short[1152];
                        short[] right = new short[1152];
                        MP3Data data = new MP3Data();
                        // samples is a count per channel; when it is zero or negative the loop
                        // writes nothing.
                        int samples = mpg.hip_decode1_headers(stream[0], frame, frame.length, left, right, data);
                        // Writes interleaved 16-bit little-endian PCM: L, R, L, R for stereo, one
                        // channel otherwise. 1152 stereo samples take 4608 bytes.
                        out.order(ByteOrder.LITTLE_ENDIAN);
                        for (int i = 0; i < samples; i++) {
                            out.putShort(left[i]);
                            if (data.stereo == 2) out.putShort(right[i]);
                        }
                    }
                }));
    }

    /** Taps the HLS station: the service plays its playlist through the HLS source until it plays. */
    @Test
    public void tapPlaysHlsStation() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            addMp3Decoder();
            // The app's settings object outlives a test in this JVM and reads the settings it began with:
            // point those at this test's service and sync the stations afresh.
            PreferencesManager settings = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
            // Committed before start, so the sync on this start uses this test's service.
            settings.preferences.edit().putString("BaseUrl", service.base()).commit();
            // A last sync of 0 makes the start fetch every station again.
            settings.setLastSync(0);
            start(service);
            tapStation(main.getWindow().getDecorView(), "Radyo Akış HLS");
            assertPlaying("Radyo Akış HLS", "/streams/5.m3u8");
            ExoPlayer exo = player.get().player;
            assertEquals(MimeTypes.APPLICATION_M3U8, exo.getCurrentMediaItem().localConfiguration.mimeType);
            // The player's clock moves only with Robolectric's: advance it until the station plays.
            for (int i = 0; i < 150 && !(exo.getPlaybackState() == Player.STATE_READY && exo.isPlaying() && exo.getCurrentPosition() > 0); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(Player.STATE_READY, exo.getPlaybackState());
            assertTrue(exo.isPlaying());
            // The segments' MP3 audio went through the decoder to the sink.
            assertEquals(MimeTypes.AUDIO_MPEG, exo.getAudioFormat() == null ? null : exo.getAudioFormat().sampleMimeType);
            // A positive count shows decoded buffers reached the sink, not just that the state
            // turned ready.
            assertTrue(exo.getAudioDecoderCounters().renderedOutputBufferCount > 0);
        } finally {
            service.stop();
        }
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
