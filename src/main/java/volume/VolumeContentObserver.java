/*
 * Content observer that turns the music stream volume into a percentage of its maximum and passes
 * it to a listener. It remembers the last value it sent, so a setting change that leaves the
 * percentage the same reports nothing.
 */
package volume;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Watches the system settings and reports the music stream volume, in percent of its maximum,
 * when it is made and whenever it differs from the last one reported.
 */
public final class VolumeContentObserver extends ContentObserver {
    public final WeakReference<AudioManager> audioManagerRef;
    public final VolumeChangeListener listener;
    /**
     * Starts at -1, which no percentage can equal, so the first reading is always passed on.
     */
    public int lastVolume = -1;

    public VolumeContentObserver(Handler handler, WeakReference<AudioManager> audioManagerRef, VolumeChangeListener listener) {
        super(handler);
        // Both fields must be assigned before the constructor's initial onChange reads them.
        this.audioManagerRef = audioManagerRef;
        this.listener = listener;
        // The current volume is reported at once, so the bar shows it from the start.
        onChange(false);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AudioManager audioManager = audioManagerRef != null ? audioManagerRef.get() : null;
        if (audioManager == null || listener == null) return;
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A zero maximum would cause a division by zero below, so nothing is reported in that
        // case.
        if (max <= 0) return;
        // Integer division rounds down: level 7 of a maximum of 15 gives 700 / 15 = 46.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
        if (volume != lastVolume) {
            lastVolume = volume;
            listener.onVolumeChanged(volume);
        }
    }
}
