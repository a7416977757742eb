/*
 * Checks the equalizer screen and that its effects reach the player. The tests declare which
 * effects the device offers through ShadowAudioEffect, open the screen from the settings and flip
 * effects with the row buttons. The second test then plays a station and, through
 * assertEffectsOnPlayer, polls the effects Robolectric has created until bass boost and the
 * loudness enhancer are both enabled on the player's audio session. That check is repeated after a
 * pause and play and after the screen is closed and reopened; EffectSession is what lets each
 * created effect report its session.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.LoudnessEnhancer;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioEffect;

import idu.com.radio.radyoturk.audio.EqualizerPreferencesActivity;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** Settings, "Equalizer": bass boost switched on is stored and its level opens; a missing effect is said so. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionLink.class, EffectSession.class})
public class EqualizerTest {

    @Test
    public void bassBoostIsSwitchedOnAndLoudnessMissingIsShown() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            // The device offers bass boost only.
            ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_BASS_BOOST.toString(),
                    "8631f300-72e2-11df-b57e-0002a5d5c51b", AudioEffect.EFFECT_INSERT, "Bass Boost", "test"));
            PreferencesActivity settings = SettingsTest.openSettings(service);
            // Raw view id of the settings entry; the class check below confirms it opens the
            // equalizer.
            Intent next = SettingsTest.click(settings, 2131362176);
            assertEquals(EqualizerPreferencesActivity.class.getName(), next.getComponent().getClassName());
            EqualizerPreferencesActivity equalizer = Robolectric.buildActivity(EqualizerPreferencesActivity.class, next).setup().get();

            SwitchCompat bassBoost = equalizer.findViewById(R.id.bass_boost_switch);
            SeekBar bassLevel = equalizer.findViewById(R.id.bass_boost_level);
            // Off by default, and its level bar stays disabled until the effect is on.
            assertFalse(bassBoost.isChecked());
            assertFalse(bassLevel.isEnabled());
            // The row's button is clicked rather than the switch; it must turn the switch on and
            // store the flag.
            equalizer.findViewById(R.id.bass_boost_btn).performClick();
            assertTrue(bassBoost.isChecked());
            assertTrue(bassLevel.isEnabled());
            // Read with default false, so only a stored true passes.
            assertTrue(equalizer.getSharedPreferences("EQUALIZER_PREFERENCES", Context.MODE_PRIVATE).getBoolean("BASS_BOOST_ACTIVATED", false));

            // No loudness enhancer was registered above, so its button is disabled and its message
            // row shows the unsupported text.
            assertFalse(equalizer.findViewById(R.id.loudness_btn).isEnabled());
            assertEquals(equalizer.getString(R.string.equalizer_unsupported),
                    ((TextView) equalizer.findViewById(R.id.loudness_message_view)).getText().toString());
        } finally {
            service.stop();
        }
    }

    /** The equalizer screen, opened from the main screen's drawer and the settings. */
    static EqualizerPreferencesActivity openEqualizer(MainActivityDrawerNavigation main) throws InterruptedException {
        // The raw id is the same entry the first test proves leads to this screen; the screen is
        // built from the intent that click produced.
        return Robolectric.buildActivity(EqualizerPreferencesActivity.class, SettingsTest.click(SettingsTest.openSettings(main), 2131362176)).setup().get();
    }

    /**
     * Bass boost and the loudness enhancer are on the player's audio session and enabled: they are
     * applied once the station plays again, which takes the player a while on a busy machine.
     */
    static void assertEffectsOnPlayer() throws InterruptedException {
        // Session of the player held by the playback test; effects on any other session do not
        // count.
        int session = PlaybackTest.player.get().player.getAudioSessionId();
        boolean bassBoost = false;
        boolean loudness = false;
        // Up to 40 rounds with a 250 ms settle between them, about 10 seconds in all; the first
        // round looks without waiting, and the loop stops as soon as both effects are found.
        for (int wait = 0; wait < 40 && !(bassBoost && loudness); wait++) {
            if (wait > 0) {
                AppStart.settle(250);
            }
            // Both flags are reset each round, so success needs one snapshot in which both effects
            // are enabled on the session.
            bassBoost = false;
            loudness = false;
            for (AudioEffect effect : ShadowAudioEffect.getAudioEffects()) {
                // Disabled effects and effects on other sessions are skipped even when their type
                // matches.
                if (Shadows.shadowOf(effect).getAudioSession() == session && effect.getEnabled()) {
                    bassBoost |= effect instanceof BassBoost;
                    loudness |= effect instanceof LoudnessEnhancer;
                }
            }
        }
        assertTrue("bass boost not on session " + session, bassBoost);
        assertTrue("loudness enhancer not on session " + session, loudness);
    }

    @Test
    public void effectsReachThePlayingStationAfterPausePlayAndReopening() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            // Both effect types are offered this time so that both buttons can switch on.
            ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_BASS_BOOST.toString(),
                    "8631f300-72e2-11df-b57e-0002a5d5c51b", AudioEffect.EFFECT_INSERT, "Bass Boost", "test"));
            ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_LOUDNESS_ENHANCER.toString(),
                    "fa415329-2034-4bea-b5dc-5b381c8d1e2c", AudioEffect.EFFECT_INSERT, "Loudness Enhancer", "test"));
            PlaybackTest.start(service);
            // A station is playing before the screen opens, so the effects have a live session to
            // attach to.
            PlaybackTest.tapStation(PlaybackTest.main.getWindow().getDecorView(), "Radyo Bir");
            EqualizerPreferencesActivity equalizer = openEqualizer(PlaybackTest.main);
            equalizer.findViewById(R.id.bass_boost_btn).performClick();
            equalizer.findViewById(R.id.loudness_btn).performClick();
            AppStart.settle(500);
            assertEffectsOnPlayer();

            // Pause and play go through the media controller's transport controls, not through the
            // equalizer screen.
            PlaybackTest.player.get().mediaController.getTransportControls().pause();
            AppStart.settle(1000);
            PlaybackTest.player.get().mediaController.getTransportControls().play();
            // Three seconds for the player to start again; the next line checks it is set to play.
            AppStart.settle(3000);
            assertTrue(PlaybackTest.player.get().player.getPlayWhenReady());
            assertEffectsOnPlayer();

            // Closing and reopening the screen must leave the enabled effects on the player.
            equalizer.finish();
            openEqualizer(PlaybackTest.main);
            AppStart.settle(500);
            assertEffectsOnPlayer();
        } finally {
            service.stop();
        }
    }
}
