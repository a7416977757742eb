/*
 * Reads and writes the on/off flags for bass boost and loudness enhancement in the private
 * EQUALIZER_PREFERENCES file, where both default to off. Each setter posts the matching
 * AudioEffects change event after storing the flag. EqualizerFragment reads and writes the level
 * keys directly.
 */
package app.equalizer;

import android.content.Context;

import audio.AudioEffects;
import org.greenrobot.eventbus.EventBus;
import prefs.BasePreferences;

public final class EqualizerPrefs extends BasePreferences {
    static final String PREFS_NAME = "EQUALIZER_PREFERENCES";
    static final String BASS_BOOST_ACTIVATED = "BASS_BOOST_ACTIVATED";
    static final String BASS_BOOST_LEVEL = "BASS_BOOST_LEVEL";
    static final String LOUDNESS_ENHANCER_ACTIVATED = "LOUDNESS_ENHANCER_ACTIVATED";
    static final String LOUDNESS_ENHANCER_LEVEL = "LOUDNESS_ENHANCER_LEVEL";

    public static Boolean isBassBoostActive(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0).getBoolean(BASS_BOOST_ACTIVATED, false);
    }

    public static Boolean isLoudnessEnhancerActive(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0).getBoolean(LOUDNESS_ENHANCER_ACTIVATED, false);
    }

    /**
     * The flag is stored first and the event posted second, so each event follows the write it
     * announces.
     */
    public static void setBassBoostActive(Context context, Boolean status) {
        edit(context, PREFS_NAME).putBoolean(BASS_BOOST_ACTIVATED, status).apply();
        EventBus.getDefault().post(new AudioEffects.BassBoostChangedEvent());
    }

    public static void setLoudnessEnhancerActive(Context context, Boolean status) {
        edit(context, PREFS_NAME).putBoolean(LOUDNESS_ENHANCER_ACTIVATED, status).apply();
        EventBus.getDefault().post(new AudioEffects.LoudnessChangedEvent());
    }
}
