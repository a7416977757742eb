package volume;

import android.database.ContentObserver;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

/**
 * Holds the observer of the system volume setting while the main screen is started, and the
 * AudioManager it reads (kept weakly).
 */
public final class VolumeObserverManager {
    public ContentObserver observer;
    public WeakReference<AudioManager> audioManagerRef;
}
