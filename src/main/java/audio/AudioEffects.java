/*
 * Lists the effects the equalizer screen offers and the events it posts. isEffectAvailable
 * compares the type UUID of each installed platform effect with the one asked for.
 */
package audio;

import android.media.audiofx.AudioEffect;

import java.util.UUID;

/**
 * The audio effects the equalizer screen offers, and the events posted when one of them is
 * changed.
 */
public final class AudioEffects {

    /** Posted when bass boost is switched or its level changes. */
    public static final class BassBoostChangedEvent {
    }

    /** Posted when the loudness enhancer is switched or its level changes. */
    public static final class LoudnessChangedEvent {
    }

    /**
     * Whether the device offers an effect of the given type (AudioEffect.EFFECT_TYPE_*).
     */
    public static boolean isEffectAvailable(UUID type) {
        try {
            // If the query throws, the effect counts as not available, and so does an empty
            // result.
            for (AudioEffect.Descriptor descriptor : AudioEffect.queryEffects()) {
                if (descriptor.type.equals(type)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
