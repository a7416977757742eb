/*
 * Drives audio effects on one audio session id. update and broadcast send the open and close
 * effect-control broadcasts; refresh creates, tunes or releases BassBoost and LoudnessEnhancer
 * from EqualizerPrefs and the EQUALIZER_PREFERENCES file; reset and stop release the effects. Each
 * method that needs the context returns early when the context is gone or the id is 0, so
 * contextRef and audioSessionId must be set first. The two EventBus handlers rerun refresh, so
 * they fire only while the object is registered, and release unregisters it.
 */
package widget;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.LoudnessEnhancer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.click.CallbackAdapter;
import app.equalizer.EqualizerPrefs;

import audio.AudioEffects;

import java.lang.ref.WeakReference;

/**
 * Keeps the player's audio session in step with the audio effects: tells effect apps when the
 * session opens and closes, and applies bass boost and the loudness enhancer set on the equalizer
 * screen. Registered on the EventBus for the equalizer's change events.
 */
public final class WidgetUpdater {
    /**
     * Held weakly; once the context is collected, update, broadcast and refresh do nothing.
     */
    public WeakReference<Context> contextRef;
    /** Reports effect failures. */
    public CallbackAdapter callback;
    /**
     * Effects are bound to this id when they are created. refresh reuses existing effects, so a
     * new id reaches them only after reset.
     */
    public int audioSessionId;
    public BassBoost bassBoost;
    public LoudnessEnhancer loudnessEnhancer;

    /**
     * Announces the current audio session to effect apps (system equalizers).
     */
    public final void update() {
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null || audioSessionId == 0) {
            return;
        }
        Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        // The content type goes only on the open broadcast; the close broadcast carries just the
        // session and the package.
        intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
        context.sendBroadcast(intent);
    }

    /**
     * Tells effect apps that the audio session is closed.
     */
    public final void broadcast() {
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null || audioSessionId == 0) {
            return;
        }
        Intent intent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Applies the equalizer settings to the audio session: each effect is created when it is
     * switched on and released when it is switched off.
     */
    public final void refresh() {
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null || audioSessionId == 0) {
            return;
        }
        try {
            if (EqualizerPrefs.isBassBoostActive(context)) {
                if (bassBoost == null) {
                    // Priority 0. The effect is created once and reused by later refreshes, which
                    // change only its strength and enabled state.
                    bassBoost = new BassBoost(0, audioSessionId);
                }
                // Mode 0 is MODE_PRIVATE, and a missing level reads as 0.
                int level = context.getSharedPreferences("EQUALIZER_PREFERENCES", 0).getInt("BASS_BOOST_LEVEL", 0);
                // Clamped to the BassBoost strength range: a stored 1500 sets 1000, and a stored
                // -5 sets 0.
                bassBoost.setStrength((short) Math.max(0, Math.min(1000, level)));
                bassBoost.setEnabled(true);
            } else if (bassBoost != null) {
                // Released and cleared, so switching the effect on later creates a fresh one.
                bassBoost.release();
                bassBoost = null;
            }
            if (EqualizerPrefs.isLoudnessEnhancerActive(context)) {
                if (loudnessEnhancer == null) {
                    loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
                }
                int level = context.getSharedPreferences("EQUALIZER_PREFERENCES", 0).getInt("LOUDNESS_ENHANCER_LEVEL", 0);
                // Target gain in millibels, clamped to 0 to 10000: a stored 12000 sets 10000.
                loudnessEnhancer.setTargetGain(Math.max(0, Math.min(10000, level)));
                loudnessEnhancer.setEnabled(true);
            } else if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
                loudnessEnhancer = null;
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.reportError(e);
            }
        }
    }

    /**
     * Releases the effects; refresh creates them again.
     */
    public final void reset() {
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    /**
     * Releases the effects and closes the audio session for effect apps.
     */
    public final void stop() {
        // The effects are released before the close broadcast is sent.
        reset();
        broadcast();
    }

    /**
     * Stops listening to the equalizer's events.
     */
    public final void release() {
        // Only unregisters; the effects stay until reset or stop is called.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * BACKGROUND mode delivers events posted from the main thread on a background thread, so
     * refresh may run off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBassBoostChanged(AudioEffects.BassBoostChangedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLoudnessChanged(AudioEffects.LoudnessChangedEvent event) {
        refresh();
    }
}
