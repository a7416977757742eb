/*
 * Robolectric shadow for AudioEffect that sends the Android 12 and later native_setup to the older
 * overload ShadowAudioEffect already handles, so the audio session an effect is created on is
 * recorded on newer SDKs too; tests switch it on through @Config(shadows).
 */
package idu.com.radio.radyoturk;

import android.media.audiofx.AudioEffect;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * On a device the audio framework knows which audio session an effect was created on; Robolectric's
 * ShadowAudioEffect records it only up to Android 10's native_setup. This shadow records it for the
 * newer native_setup as well, so a test can read it through ShadowAudioEffect.getAudioSession().
 */
@Implements(AudioEffect.class)
public class EffectSession extends ShadowAudioEffect {
    @Implementation(minSdk = 31)
    protected int native_setup(Object effect, String type, String uuid, int priority, int audioSession, int deviceType,
            String deviceAddress, int[] id, Object[] desc, Parcel attributionSource, boolean probe) {
        // Device type, device address, attribution source and probe are dropped, null fills the
        // older overload's last argument, and its result is returned unchanged.
        return native_setup(effect, type, uuid, priority, audioSession, id, desc, null);
    }
}
