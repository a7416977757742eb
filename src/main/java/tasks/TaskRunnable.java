package tasks;

import android.support.v4.media.MediaMetadataCompat;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Kind 9: new metadata of the current station was built; the media session reads it again through
 * its metadata provider, and the notification follows the session.
 */
public final class TaskRunnable implements Runnable {
    public final RadioPlayerService service;
    public final int kind;
    public final MediaMetadataCompat metadata;

    public TaskRunnable(RadioPlayerService service, int kind, MediaMetadataCompat metadata) {
        this.service = service;
        this.kind = kind;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        if (service.mediaSessionConnector != null) {
            service.mediaSessionConnector.invalidateMediaSessionMetadata();
        }
    }
}
