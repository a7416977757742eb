/*
 * Runs one of two shutdown steps for the radio service. The lighter step only requests a stop. The
 * full step clears the static running flag and calls requestStop(true) before releasing the
 * player. It then tears down the session connector, UI helper, media session, wake locks and
 * widget updater. Each of these is checked for null first and then dropped from the service. It
 * ends by terminating the process.
 */
package app.media.metadata;

import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import widget.WidgetUpdater;



import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import app.state.DefaultAppState;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import app.alarm.listeners.WakeLockManager;


import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Action 0 asks the service to stop; any other action releases the player, the media session
 * connector, the media session, both wake locks and the widget updater, clears the application
 * callback and exits the process.
 */
public final class PlayerShutdownTask implements Runnable {
    public final RadioPlayerService service;
    public final int action;

    public PlayerShutdownTask(RadioPlayerService service, int i) {
        this.action = i;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                RadioPlayerService radioPlayerService = this.service;
                boolean running = RadioPlayerService.serviceRunning;
                // false here, against true in the full teardown, is the only thing separating the
                // two stop requests.
                radioPlayerService.requestStop(false);
                return;
            default:
                RadioPlayerService radioPlayerService2 = this.service;
                boolean running2 = RadioPlayerService.serviceRunning;
                radioPlayerService2.getClass();
                // The static flag is cleared first, before any resource below is released.
                RadioPlayerService.serviceRunning = false;
                // Stopping and releasing happen only when a player exists; the service field
                // itself is left set.
                if (radioPlayerService2.player != null) {
                    radioPlayerService2.requestStop(true);
                    ExoPlayer channelManager = radioPlayerService2.player;
                    // Releases the player with its audio focus, volume receiver, renderers and
                    // analytics listeners.
                    channelManager.release();
                }
                if (radioPlayerService2.mediaController != null) {
                    radioPlayerService2.mediaController = null;
                }
                MediaSessionConnector mediaSessionConnector = radioPlayerService2.mediaSessionConnector;
                // Every handler is unset before the player is detached, leaving the connector with
                // no references back into the service.
                if (mediaSessionConnector != null) {
                    // The preparer, the queue navigator and the error message provider are removed
                    // from the connector, then the player.
                    // l and m are each removed from d on their own. Only the l and k branches call
                    // e().
                    mediaSessionConnector.setPlaybackPreparer(null);
                    mediaSessionConnector.setQueueNavigator(null);
                    mediaSessionConnector.setErrorMessageProvider(null);
                    mediaSessionConnector.setPlayer(null);
                }
                MediaArtManager mediaArtManager = radioPlayerService2.playerUiHelper;
                if (mediaArtManager != null) {
                    // The helper's link to the service is cleared as well as the service's link to
                    // the helper, so neither keeps the other reachable.
                    mediaArtManager.service = null;
                    radioPlayerService2.playerUiHelper = null;
                }
                MediaSessionCompat mediaSessionCompat = radioPlayerService2.mediaSession;
                if (mediaSessionCompat != null) {
                    // The session loses its media button receiver and goes inactive before
                    // release, and the field is nulled so later checks see no session.
                    mediaSessionCompat.setMediaButtonReceiver(null);
                    radioPlayerService2.mediaSession.setActive(false);
                    radioPlayerService2.mediaSession.release();
                    radioPlayerService2.mediaSession = null;
                }
                WakeLockHolder wakeLockHolder = WakeLockHolder.getInstance(radioPlayerService2.getApplicationContext());
                PowerManager.WakeLock wakeLock = wakeLockHolder.wakeLock;
                // isHeld() is checked because releasing a reference-counted wake lock that is not
                // held throws a RuntimeException.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLockHolder.wakeLock.release();
                }
                // A second, separate singleton owns its own wake lock, which gets the same held
                // check.
                WakeLockManager wakeLockManager = WakeLockManager.getInstance(radioPlayerService2.getApplicationContext());
                PowerManager.WakeLock wakeLock2 = wakeLockManager.wakeLock;
                if (wakeLock2 != null && wakeLock2.isHeld()) {
                    wakeLockManager.wakeLock.release();
                }
                WidgetUpdater widgetUpdater = radioPlayerService2.widgetUpdater;
                if (widgetUpdater != null) {
                    // The updater is stopped and released before its callback and context
                    // reference are cleared; the service then drops it.
                    widgetUpdater.stop();
                    widgetUpdater.release();
                    if (widgetUpdater.callback != null) {
                        widgetUpdater.callback = null;
                    }
                    Reference reference = widgetUpdater.contextRef;
                    if (reference != null) {
                        reference.clear();
                        widgetUpdater.contextRef = null;
                    }
                    radioPlayerService2.widgetUpdater = null;
                }
                MainApplication mainApplication = (MainApplication) radioPlayerService2.getApplication();
                // A default state object is created when none exists, so clearing the callback
                // below never dereferences null.
                if (mainApplication.appConfig == null) {
                    mainApplication.appConfig = new DefaultAppState();
                }
                mainApplication.appConfig.callback = null;
                // System.exit does not return normally, so the return after it is never reached.
                System.exit(0);
                return;
        }
    }
}
