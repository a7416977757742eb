package app.media.metadata;

import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import idu.com.radio.radyoturk.service.RadioPlayerService;

import app.util2.AppExecutors;

import androidx.mediarouter.media.MediaRouter;

/**
 * Action 0 posts the service's previous-station runnable to the player executor; any other action
 * hands the service's current media session to the media router.
 */
public final class MediaSessionUpdateTask implements Runnable {
    public final RadioPlayerService service;
    public final int action;

    public MediaSessionUpdateTask(RadioPlayerService service, int i) {
        this.action = i;
        this.service = service;
    }

    /**
     * Action 0 does not run previousStationRunnable inline. It posts it, so it runs on the player
     * executor's thread.
     */
    @Override
    public final void run() {
        RadioPlayerService radioPlayerService = this.service;
        switch (this.action) {
            case 0:
                boolean running = RadioPlayerService.serviceRunning;
                radioPlayerService.getClass();
                AppExecutors.getInstance().postPlayer(radioPlayerService.previousStationRunnable);
                return;
            default:
                boolean running2 = RadioPlayerService.serviceRunning;
                radioPlayerService.getClass();
                MediaRouter router = MediaRouter.getInstance(radioPlayerService);
                MediaSessionCompat mediaSessionCompat = radioPlayerService.mediaSession;
                // B is set even when the session is null. In that case no new record is built and
                // j() is skipped.
                // The previous record gets a() before A_3 is overwritten, so only one record stays
                // attached at a time.
                router.setMediaSessionCompat(mediaSessionCompat);
                return;
        }
    }
}
