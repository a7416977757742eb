/*
 * Holds the current surface texture, the surface made from it, and the listeners. Because the list
 * is a CopyOnWriteArrayList, it can be walked while listeners register or unregister: iteration
 * sees a snapshot.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The surface a video is drawn to, made from a surface texture; listeners hear when a new surface
 * is available.
 */
public final class VideoOutput {
    /** Hears of each new surface. */
    public interface Listener {
        void onSurfaceAvailable(Surface surface);
    }

    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
}
