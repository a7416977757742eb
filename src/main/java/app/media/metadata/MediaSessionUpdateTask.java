package app.media.metadata;

import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import idu.com.radio.radyoturk.service.RadioPlayerService;

import app.util2.AppExecutors;

import u0.MediaRouter;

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
                MediaRouter.d(radioPlayerService);
                MediaSessionCompat mediaSessionCompat = radioPlayerService.mediaSession;
                MediaRouter.b();
                if (MediaRouter.c) {
                    Log.d("MediaRouter", "setMediaSessionCompat: " + mediaSessionCompat);
                }
                MediaRouter.GlobalMediaRouter session = MediaRouter.c();
                // B is set even when the session is null. In that case no new record is built and
                // j() is skipped.
                session.B = mediaSessionCompat;
                MediaRouter.GlobalMediaRouter.MediaSessionRecord sessionCallback = null;
                if (mediaSessionCompat != null) {
                    sessionCallback = session.new MediaSessionRecord(mediaSessionCompat);
                }
                // The previous record gets a() before A_3 is overwritten, so only one record stays
                // attached at a time.
                MediaRouter.GlobalMediaRouter.MediaSessionRecord sessionCallback2 = session.A_3;
                if (sessionCallback2 != null) {
                    sessionCallback2.a();
                }
                session.A_3 = sessionCallback;
                if (sessionCallback != null) {
                    session.j();
                }
                return;
        }
    }
}
