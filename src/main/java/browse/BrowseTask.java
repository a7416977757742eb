/*
 * Packs the arguments of one RadioPlayerService.loadChildren call into a Runnable so the call can
 * happen later on another thread. MediaBrowserServiceCompat throws when onLoadChildren returns
 * with its result neither sent nor detached, so result should already be detached when this task
 * is built.
 */
package browse;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.List;

/**
 * Loads the children of a browse node off the main thread and sends them to the detached result.
 * Kind 3 is the only kind the service posts.
 */
public final class BrowseTask implements Runnable {
    public final RadioPlayerService service;
    public final String parentId;
    public final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result;
    public final int kind;

    public BrowseTask(RadioPlayerService service, String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result, int kind) {
        this.service = service;
        this.parentId = parentId;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        service.loadChildren(parentId, result);
    }
}
