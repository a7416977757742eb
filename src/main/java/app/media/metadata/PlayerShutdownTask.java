package app.media.metadata;

import T3.PlatformAdapter;

import U2.HandlerWrapper;
import U2.ListenerSet;
import U2.Util;

import W5.WidgetUpdater;

import Z1.AudioFocusManager;
import Z1.ExoPlayerImpl;
import Z1.ExoPlayerLibraryInfo;
import Z1.PlaybackInfo;
import Z1.SimpleExoPlayer;
import Z1.StreamVolumeManager;

import a2.AnalyticsCollector;

import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import f2.MediaSessionConnector;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import app.alarm.listeners.WakeLockManager;

import R.StringHelper;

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

    /**
     * Action 0 only asks the service to stop and leaves the player and session in place. Every
     * other value tears everything down and ends in System.exit(0), so no caller code runs after
     * it.
     */
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // getClass() on a null reference throws NullPointerException, so a null service
                // fails here before any teardown starts.
                RadioPlayerService radioPlayerService = this.service;
                boolean running = RadioPlayerService.serviceRunning;
                radioPlayerService.requestStop(false);
                return;
            default:
                RadioPlayerService radioPlayerService2 = this.service;
                boolean running2 = RadioPlayerService.serviceRunning;
                radioPlayerService2.getClass();
                // serviceRunning is cleared first, so anything that reads it during the teardown
                // below already sees the service as stopped.
                RadioPlayerService.serviceRunning = false;
                if (radioPlayerService2.player != null) {
                    // Unlike action 0, this passes true, and it runs before any player field is
                    // touched.
                    radioPlayerService2.requestStop(true);
                    SimpleExoPlayer channelManager = radioPlayerService2.player;
                    channelManager.p();
                    if (Util.a < 21) {
                        AudioTrack audioTrack = channelManager.q;
                        if (audioTrack != null) {
                            audioTrack.release();
                            // Nulling q after release keeps a second teardown from releasing the
                            // same AudioTrack again.
                            channelManager.q = null;
                        }
                    }
                    channelManager.k.a(false);
                    StreamVolumeManager streamVolumeManager = channelManager.m;
                    StreamVolumeManager.VolumeChangeReceiver volumeReceiver = streamVolumeManager.e;
                    if (volumeReceiver != null) {
                        try {
                            streamVolumeManager.a.unregisterReceiver(volumeReceiver);
                        } catch (RuntimeException e) {
                            C1.g_2.o("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                        }
                        streamVolumeManager.e = null;
                    }
                    channelManager.n.getClass();
                    channelManager.o.getClass();
                    AudioFocusManager volumeController = channelManager.l;
                    volumeController.c = null;
                    volumeController.a();
                    ExoPlayerImpl exoPlayerCore = channelManager.d;
                    exoPlayerCore.getClass();
                    // The identity hash is used only in the log line, where it tells player
                    // instances apart.
                    String hexString = Integer.toHexString(System.identityHashCode(exoPlayerCore));
                    String str = Util.e;
                    HashSet<String> hashSet = ExoPlayerLibraryInfo.a;
                    String str_vers;
                    synchronized (ExoPlayerLibraryInfo.class) {
                        str_vers = ExoPlayerLibraryInfo.b;
                    }
                    Log.i("ExoPlayerImpl", PlatformAdapter.concat(StringHelper.combine(str_vers, StringHelper.combine(str, StringHelper.combine(hexString, 36))), "Release ", hexString, " [ExoPlayerLib/2.15.1] [", str).append("] [").append(str_vers).append("]").toString());
                    // The event is sent and flushed before the listener set is emptied below. In
                    // the other order it would reach no listener.
                    if (!exoPlayerCore.h.y()) {
                        exoPlayerCore.i.b(11, new A.e_2(4));
                        exoPlayerCore.i.a();
                    }
                    ListenerSet listenerSet = exoPlayerCore.i;
                    // Pending flags go to listenerSet.c before clear(), because afterwards the
                    // holders can no longer be reached through the set.
                    CopyOnWriteArraySet copyOnWriteArraySet = listenerSet.d;
                    Iterator it = copyOnWriteArraySet.iterator();
                    while (it.hasNext()) {
                        ListenerSet.ListenerHolder holder = (ListenerSet.ListenerHolder) it.next();
                        holder.d = true;
                        if (holder.c) {
                            U2.e_2 flags = holder.b.b();
                            listenerSet.c.a(holder.a, flags);
                        }
                    }
                    copyOnWriteArraySet.clear();
                    listenerSet.g = true;
                    exoPlayerCore.f.a();
                    AnalyticsCollector broadcaster = exoPlayerCore.n;
                    if (broadcaster != null) {
                        CopyOnWriteArrayList<T2.c_2.a_2> copyOnWriteArrayList = exoPlayerCore.p.b.a;
                        Iterator<T2.c_2.a_2> it2 = copyOnWriteArrayList.iterator();
                        // Removing from a CopyOnWriteArrayList while iterating it does not throw.
                        // The iterator walks a snapshot, so every subscription whose b is the
                        // broadcaster is marked and removed.
                        while (it2.hasNext()) {
                            T2.c_2.a_2 subscription = it2.next();
                            if (subscription.b == broadcaster) {
                                subscription.c = true;
                                copyOnWriteArrayList.remove(subscription);
                            }
                        }
                    }
                    // C is replaced twice in a row. The q and r writes below target the object
                    // assigned last, and moving them above either reassignment would leave them on
                    // a discarded instance.
                    PlaybackInfo playbackInfo = exoPlayerCore.C.g(1);
                    exoPlayerCore.C = playbackInfo;
                    exoPlayerCore.C = playbackInfo.a(playbackInfo.b);
                    exoPlayerCore.C.q = exoPlayerCore.C.s;
                    exoPlayerCore.C.r = 0L;
                    AnalyticsCollector channelBroadcaster = channelManager.j;
                    a2.b_2.a_2 eventTime = channelBroadcaster.r();
                    channelBroadcaster.A.put(1036, eventTime);
                    channelBroadcaster.w(eventTime, 1036, new B5.EventAction(eventTime));
                    HandlerWrapper handlerWrapper = channelBroadcaster.D;
                    A1.d_2.k(handlerWrapper);
                    handlerWrapper.j(new H6.x_2(5, channelBroadcaster));
                    android.view.Surface surface = channelManager.s;
                    // Nulling s after release keeps the surface from being released a second time.
                    if (surface != null) {
                        surface.release();
                        channelManager.s = null;
                    }
                    channelManager.z = Collections.emptyList();
                    channelManager.C = true;
                }
                if (radioPlayerService2.mediaController != null) {
                    radioPlayerService2.mediaController = null;
                }
                MediaSessionConnector mediaSessionConnector = radioPlayerService2.mediaSessionConnector;
                if (mediaSessionConnector != null) {
                    // l and m are each removed from d on their own. Only the l and k branches call
                    // e().
                    MediaSessionConnector.a_3 eventListener = mediaSessionConnector.l;
                    if (eventListener != null) {
                        mediaSessionConnector.d.remove(eventListener);
                        mediaSessionConnector.l = null;
                        mediaSessionConnector.e();
                    }
                    MediaSessionConnector mediaSessionConnector2 = radioPlayerService2.mediaSessionConnector;
                    MediaSessionConnector.a_3 eventListener2 = mediaSessionConnector2.m;
                    if (eventListener2 != null) {
                        mediaSessionConnector2.d.remove(eventListener2);
                        mediaSessionConnector2.m = null;
                    }
                    MediaSessionConnector mediaSessionConnector3 = radioPlayerService2.mediaSessionConnector;
                    if (mediaSessionConnector3.k != null) {
                        mediaSessionConnector3.k = null;
                        mediaSessionConnector3.e();
                    }
                    // f(null) runs whenever a connector exists, even if none of its listeners were
                    // set.
                    radioPlayerService2.mediaSessionConnector.f(null);
                }
                MediaArtManager mediaArtManager = radioPlayerService2.playerUiHelper;
                if (mediaArtManager != null) {
                    mediaArtManager.listener = null;
                    radioPlayerService2.playerUiHelper = null;
                }
                MediaSessionCompat mediaSessionCompat = radioPlayerService2.mediaSession;
                if (mediaSessionCompat != null) {
                    // The media-button receiver is cleared and c(false) called while the session
                    // is still alive, before kill() and release().
                    mediaSessionCompat.a.a.setMediaButtonReceiver(null);
                    radioPlayerService2.mediaSession.c(false);
                    MediaSessionCompat.c_2 sessionImpl = radioPlayerService2.mediaSession.a;
                    sessionImpl.d = true;
                    // The field lookup throws on framework builds without mCallback. The exception
                    // is logged, and the callback reset and release still run.
                    sessionImpl.e.kill();
                    // Android 8.1 keeps a handler in MediaSession.mCallback that must be cleared by hand
                    if (Build.VERSION.SDK_INT == 27) {
                        try {
                            java.lang.reflect.Field declaredField = sessionImpl.a.getClass().getDeclaredField("mCallback");
                            declaredField.setAccessible(true);
                            Handler handler = (Handler) declaredField.get(sessionImpl.a);
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                        } catch (Exception e2) {
                            Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e2);
                        }
                    }
                    sessionImpl.a.setCallback(null);
                    sessionImpl.a.release();
                    radioPlayerService2.mediaSession = null;
                }
                // Each wake lock is released only while held. Releasing an unheld
                // reference-counted WakeLock throws a RuntimeException.
                WakeLockHolder wakeLockHolder = WakeLockHolder.getInstance(radioPlayerService2.getApplicationContext());
                PowerManager.WakeLock wakeLock = wakeLockHolder.wakeLock;
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLockHolder.wakeLock.release();
                }
                WakeLockManager wakeLockManager = WakeLockManager.getInstance(radioPlayerService2.getApplicationContext());
                PowerManager.WakeLock wakeLock2 = wakeLockManager.wakeLock;
                if (wakeLock2 != null && wakeLock2.isHeld()) {
                    wakeLockManager.wakeLock.release();
                }
                WidgetUpdater widgetUpdater = radioPlayerService2.widgetUpdater;
                if (widgetUpdater != null) {
                    // stop() runs before release(), and the reference is cleared before the
                    // updater is dropped from the service.
                    widgetUpdater.stop();
                    widgetUpdater.release();
                    if (widgetUpdater.listener != null) {
                        widgetUpdater.listener = null;
                    }
                    Reference reference = widgetUpdater.reference;
                    if (reference != null) {
                        reference.clear();
                        widgetUpdater.reference = null;
                    }
                    radioPlayerService2.widgetUpdater = null;
                }
                MainApplication mainApplication = (MainApplication) radioPlayerService2.getApplication();
                // appConfig is created if absent only so that its callback can be set to null
                // before the process exits.
                if (mainApplication.appConfig == null) {
                    mainApplication.appConfig = new p6.AppConfig();
                }
                mainApplication.appConfig.callback = null;
                // The process ends here. Any state that has to survive must be written before this
                // point.
                System.exit(0);
                return;
        }
    }
}
