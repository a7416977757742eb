package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioEffect;

import idu.com.radio.radyoturk.audio.EqualizerPreferencesActivity;
import stationservice.StationService;

/** Settings, "Equalizer": bass boost switched on is stored and its level opens; a missing effect is said so. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

    @Test
    public void bassBoostIsSwitchedOnAndLoudnessMissingIsShown() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            // The device offers bass boost only.
            ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_BASS_BOOST.toString(),
                    "8631f300-72e2-11df-b57e-0002a5d5c51b", AudioEffect.EFFECT_INSERT, "Bass Boost", "test"));
            PreferencesActivity settings = SettingsTest.openSettings(service);
            Intent next = SettingsTest.click(settings, 2131362176);
            assertEquals(EqualizerPreferencesActivity.class.getName(), next.getComponent().getClassName());
            EqualizerPreferencesActivity equalizer = Robolectric.buildActivity(EqualizerPreferencesActivity.class, next).setup().get();

            SwitchCompat bassBoost = equalizer.findViewById(R.id.bass_boost_switch);
            SeekBar bassLevel = equalizer.findViewById(R.id.bass_boost_level);
            assertFalse(bassBoost.isChecked());
            assertFalse(bassLevel.isEnabled());
            equalizer.findViewById(R.id.bass_boost_btn).performClick();
            assertTrue(bassBoost.isChecked());
            assertTrue(bassLevel.isEnabled());
            assertTrue(equalizer.getSharedPreferences("EQUALIZER_PREFERENCES", Context.MODE_PRIVATE).getBoolean("BASS_BOOST_ACTIVATED", false));

            assertFalse(equalizer.findViewById(R.id.loudness_btn).isEnabled());
            assertEquals(equalizer.getString(R.string.equalizer_unsupported),
                    ((TextView) equalizer.findViewById(R.id.loudness_message_view)).getText().toString());
        } finally {
            service.stop();
        }
    }
}
