/*
 * Connects to RadioPlayerService through a MediaBrowserCompat and mirrors its media session into
 * LiveData for the screens. The constructor starts the connection. Once it succeeds, onConnected
 * builds the MediaControllerCompat, registers controllerCallback, replays the current state,
 * metadata and playback info, and then runs any queued requests in order. Requests made before
 * that point go into pendingActions under the list's lock. startProgressUpdates and
 * stopProgressUpdates post and remove progressUpdater on the AppExecutors background handler,
 * guarded by positionUpdating.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;
import app.dispatch3.PositiveAction;
import app.ui.ActivityCallback;
import app.ads.ErrorReporter;
import app.dispatch2.ArgRunnable;
import app.dispatch2.CallbackRunnable;
import app.playback.tasks.UiActionRunnable;
import app.util2.AppExecutors;

import android.app.Application;
import android.content.ComponentName;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import idu.com.radio.radyoturk.service.RadioPlayerService;

import executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Collections;

public final class MediaControllerHolder extends BackgroundExecutor {
    public Application application;
    /** application, under the name the recording task reads. */
    public android.content.Context context;
    /**
     * Starting values for the LiveData before the session reports anything, both built once in the
     * static block below.
     */
    public static final PlaybackInfo EMPTY_INFO;
    public static final android.support.v4.media.MediaMetadataCompat EMPTY_METADATA;
    /**
     * Starts out holding EMPTY_INFO. onPlaybackStateChanged updates whatever object it holds in
     * place and posts that object again.
     */
    public final MutableLiveData<PlaybackInfo> playbackInfo;
    public final MediaBrowserCompat browser;
    /**
     * Null until onConnected builds it. The play methods test it to decide between sending a
     * command now and queuing a task.
     */
    public MediaControllerCompat mediaController;
    public final MutableLiveData<MediaMetadataCompat> metadata;
    public final MutableLiveData<MediaControllerCompat.PlaybackInfo> volumeInfo;
    /**
     * Position in millis for a progress display. It is set to 0 when updates stop.
     */
    public final MutableLiveData<Long> position;
    // Actions requested before the controller is connected; run once it is
    public final java.util.List<Runnable> pendingActions;

    /**
     * startProgressUpdates acts only while this is true, and stopProgressUpdates clears it while
     * holding the progressUpdater lock.
     */
    public boolean positionUpdating;
    public final PositiveAction progressUpdater;
    /**
     * onConnected builds the controller and drains the queue. The failure and suspension callbacks
     * only pass a message on when tracking consent is given.
     */
    public MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            try {
                MediaControllerHolder outer = MediaControllerHolder.this;
                Application app = outer.application;
                MediaBrowserCompat browserRef = outer.browser;
                MediaSessionCompat.Token token = browserRef.getSessionToken();
                // The controller is stored before the queue is drained, so play calls made from
                // here on go straight to it.
                outer.mediaController = new MediaControllerCompat(app, token);
                MediaControllerHolder self = MediaControllerHolder.this;
                MediaControllerCompat mc = self.mediaController;
                MediaControllerCompat.Callback controllerCb = self.controllerCallback;
                mc.registerCallback(controllerCb);
                // Replaying the present state, metadata and playback info through
                // controllerCallback fills the LiveData at once, rather than waiting for the
                // session's next change.
                if (MediaControllerHolder.this.mediaController.getPlaybackState() != null) {
                    MediaControllerHolder self2 = MediaControllerHolder.this;
                    self2.controllerCallback.onPlaybackStateChanged(self2.mediaController.getPlaybackState());
                }
                if (MediaControllerHolder.this.mediaController.getMetadata() != null) {
                    MediaControllerHolder self2 = MediaControllerHolder.this;
                    self2.controllerCallback.onMetadataChanged(self2.mediaController.getMetadata());
                }
                if (MediaControllerHolder.this.mediaController.getPlaybackInfo() != null) {
                    MediaControllerHolder self2 = MediaControllerHolder.this;
                    self2.controllerCallback.onAudioInfoChanged(self2.mediaController.getPlaybackInfo());
                }
                java.util.List<Runnable> list = MediaControllerHolder.this.pendingActions;
                // Holding the list's lock, which the queuing methods also take, stops a new
                // request from being added between running the tasks and clear(). Tasks run in the
                // order they were added.
                synchronized (list) {
                    for (Runnable task : MediaControllerHolder.this.pendingActions) task.run();
                    MediaControllerHolder.this.pendingActions.clear();
                }
            } catch (Exception exc) {
                // Any failure while connecting is reported through ErrorReporter and printed
                // instead of being thrown to the browser.
                ErrorReporter.reportException(MediaControllerHolder.this.application, exc);
                exc.printStackTrace();
            }
        }

        @Override
        public void onConnectionFailed() {
            Application app = MediaControllerHolder.this.application;
            try {
                // The failure message is handed on only when ErrorReporter says tracking consent
                // is given, and any exception from doing so is swallowed.
                if (ErrorReporter.isTrackingConsentGiven(app)) {
                    X4.t_2 log = T4.d_2.a().a;
                    long elapsed = System.currentTimeMillis() - log.d;
                    X4.r_2 task = new X4.r_2(log, elapsed, "MediaPlayerServiceRepository - mMediaBrowserCompatConnectionCallback.onConnectionFailed()");
                    log.o.a.a(task);
                }
            } catch (Exception ignored) { }
        }

        @Override
        public void onConnectionSuspended() {
            Application app = MediaControllerHolder.this.application;
            try {
                // Handled the same way as onConnectionFailed, with its own message.
                if (ErrorReporter.isTrackingConsentGiven(app)) {
                    X4.t_2 log = T4.d_2.a().a;
                    long elapsed = System.currentTimeMillis() - log.d;
                    X4.r_2 task = new X4.r_2(log, elapsed, "MediaPlayerServiceRepository - mMediaBrowserCompatConnectionCallback.onConnectionSuspended()");
                    log.o.a.a(task);
                }
            } catch (Exception ignored) { }
        }
    };
    /**
     * Turns session callbacks into LiveData updates. postValue lets them run on any thread.
     */
    public final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onAudioInfoChanged(MediaControllerCompat.PlaybackInfo info) {
            MediaControllerHolder.this.volumeInfo.postValue(info);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat meta) {
            MediaControllerHolder.this.metadata.postValue(meta);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
            MutableLiveData<PlaybackInfo> ld = MediaControllerHolder.this.playbackInfo;
            PlaybackInfo info = ld.getValue();
            MediaControllerHolder self = MediaControllerHolder.this;
            // With no held value a new PlaybackInfo is made; otherwise the held one is updated in
            // place. Both paths read the application and the current controller.
            if (info == null) {
                Application app = self.application;
                MediaControllerCompat provider = self.mediaController;
                PlaybackInfo newInfo = new PlaybackInfo();
                newInfo.update(app, playbackState, provider);
                info = newInfo;
            } else {
                info.update(self.application, playbackState, self.mediaController);
            }
            ld.postValue(info);
        }
    };
    public final MediaBrowserCompat.SubscriptionCallback subscriptionCallback = new MediaBrowserCompat.SubscriptionCallback() {
        @Override
        public void onError(String parentId) {
            MediaBrowserCompat outer = MediaControllerHolder.this.browser;
            if (TextUtils.isEmpty(parentId)) throw new IllegalArgumentException("parentId is empty");
            // A failed subscription is dropped for its parent id, and an empty id throws
            // IllegalArgumentException.
            outer.unsubscribe(parentId);
        }
    };

    /**
     * A flat view of a PlaybackStateCompat for the UI, and update rewrites every field.
     */
    public static final class PlaybackInfo {
        public int state;
        public String stationName;
        public long position;
        public boolean canSkipPrevious;
        public boolean canSkipNext;
        public boolean isBuffering;
        public boolean isPlaying;
        public boolean isRepeating;
        public boolean playbackPending;

        public void update(Application app, PlaybackStateCompat ps, MediaControllerCompat controller) {
            int newState = ps.getState();
            this.state = newState;
            // The state text comes from RadioPlayerService and needs an application. Without one,
            // as for EMPTY_INFO, the field is left empty.
            if (app != null) {
                this.stationName = RadioPlayerService.getStateText(app, newState);
            } else {
                this.stationName = "";
            }
            this.position = ps.getPosition();
            long actions = ps.getActions();
            // 0x10 and 0x20 are PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS and
            // ACTION_SKIP_TO_NEXT. Actions 0x34, for example, set both skip flags.
            this.canSkipPrevious = (actions & 0x10) != 0;
            this.canSkipNext = (actions & 0x20) != 0;
            // States 6 and 8 are STATE_BUFFERING and STATE_CONNECTING, and 3 is STATE_PLAYING, so
            // a connecting stream counts as buffering and not as playing.
            this.isBuffering = (this.state == 6) || (this.state == 8);
            this.isPlaying = (this.state == 3);
            boolean repeat = false;
            if (controller != null) {
                // Any repeat mode other than 0, REPEAT_MODE_NONE, counts as repeating. With no
                // controller the flag is false.
                int mode = controller.getRepeatMode();
                repeat = (mode != 0);
            }
            this.isRepeating = repeat;
            // Copied from a static flag of RadioPlayerService at update time, so it only changes
            // here when a new state arrives.
            this.playbackPending = RadioPlayerService.playbackPending;
        }
    }

    public MediaControllerHolder(Application app) {
        super(14);
        this.positionUpdating = false;
        this.progressUpdater = new PositiveAction(13, this);
        this.application = app;
        this.context = app;
        // Observers first see the placeholder playback info and metadata rather than null. Volume
        // info starts as null.
        this.playbackInfo = new MutableLiveData<>(EMPTY_INFO);
        this.metadata = new MutableLiveData<>(EMPTY_METADATA);
        this.volumeInfo = new MutableLiveData<>(null);
        this.position = new MutableLiveData<>();
        // The list is synchronized, but callers still lock it by hand so that an add and the drain
        // in onConnected cannot overlap.
        this.pendingActions = Collections.synchronizedList(new ArrayList<>());

        MediaBrowserCompat created = new MediaBrowserCompat(this.application,
                new ComponentName(application, RadioPlayerService.class), connectionCallback, null);
        this.browser = created;
        String tag = "MediaBrowserCompat";
        Log.d(tag, "Connecting to a MediaBrowserService.");
        // connect() reports back through connectionCallback, so mediaController is still null
        // right after construction.
        this.browser.connect();
    }

    /**
     * Like playFromMediaId and playFromSearch, this sends the command at once when a controller
     * exists. Otherwise it queues a task for onConnected to run.
     */
    public void play() {
        MediaControllerCompat controller = this.mediaController;
        if (controller != null) {
            controller.getTransportControls().play();
        } else {
            synchronized (this.pendingActions) {
                this.pendingActions.add(new ActivityCallback(6, this));
            }
        }
    }

    public void playFromMediaId(String mediaId) {
        MediaControllerCompat controller = this.mediaController;
        if (controller != null) {
            controller.getTransportControls().playFromMediaId(mediaId, null);
        } else {
            synchronized (this.pendingActions) {
                this.pendingActions.add(new ArgRunnable(this, 5, mediaId));
            }
        }
    }

    public void playFromSearch(String query) {
        MediaControllerCompat controller = this.mediaController;
        if (controller != null) {
            controller.getTransportControls().playFromSearch(query, null);
        } else {
            synchronized (this.pendingActions) {
                this.pendingActions.add(new CallbackRunnable(this, 6, query));
            }
        }
    }

    /**
     * Subscribes to the browser's MediaListData node with the list id and an optional filter in
     * the extras. Unlike the play methods, this tests whether the browser is connected, and queues
     * the request if it is not.
     */
    public void loadNavigationList(RadioPlaybackViewModel.NavigationKey key) {
        MediaBrowserCompat browser = this.browser;
        boolean connected = (browser != null) && browser.isConnected();
        if (connected) {
            Bundle extras = new Bundle();
            Bundle data = new Bundle();
            // The extras hold a MediaListData bundle with NavigationList set to the list id. When
            // there is a filter, that bundle also holds NavigationParameter set to the filter's
            // bundle.
            data.putInt("NavigationList", key.list.id);
            NavigationStore.NavigationFilter filter = key.list.filter;
            if (filter != null) {
                Bundle encoded = filter.toBundle();
                data.putBundle("NavigationParameter", encoded);
            }
            extras.putBundle("MediaListData", data);

            MediaBrowserCompat browserRef = this.browser;
            if (TextUtils.isEmpty("MediaListData")) throw new IllegalArgumentException("parentId is empty");
            if (this.subscriptionCallback == null) throw new IllegalArgumentException("callback is null");
            MediaBrowserCompat.SubscriptionCallback cb = this.subscriptionCallback;
            // Results come back on subscriptionCallback, whose only override here is onError.
            browserRef.subscribe("MediaListData", extras, cb);
            return;
        }
        synchronized (this.pendingActions) {
            this.pendingActions.add(new UiActionRunnable(this, 6, key));
        }
    }

    /**
     * Drops what runs on the controller's callbacks before the screen unregisters them: the
     * position updates stop.
     */
    public void clearCallbacks() {
        stopProgressUpdates();
    }

    /**
     * Sets the position to 0 and removes any queued progressUpdater run from the background
     * handler, all under the progressUpdater lock. A second call does nothing while
     * positionUpdating is false.
     */
    public void stopProgressUpdates() {
        synchronized (this.progressUpdater) {
            if (this.positionUpdating) {
                this.position.postValue(0L);
                AppExecutors helper = AppExecutors.getInstance();
                PositiveAction action = this.progressUpdater;
                Handler handler = helper.getBackgroundHandler();
                // Handler.hasCallbacks exists only from API 29, so older versions remove without
                // checking. Removing a runnable that is not queued has no effect.
                if (Build.VERSION.SDK_INT < 29) {
                    handler.removeCallbacks(action);
                } else if (handler.hasCallbacks(action)) {
                    handler.removeCallbacks(action);
                }
                this.positionUpdating = false;
            }
        }
    }

    /**
     * Posts the controller's current position and schedules progressUpdater 500 ms later. It does
     * so only while positionUpdating is true and the position is known.
     */
    public void startProgressUpdates() {
        if (this.positionUpdating) {
            PlaybackStateCompat state;
            MediaControllerCompat controller = this.mediaController;
            if (controller != null) {
                MediaControllerCompat c = controller;
                state = c.getPlaybackState();
            } else {
                state = null;
            }
            Long pos = (state != null) ? state.getPosition() : null;
            // PlaybackStateCompat reports an unknown position as -1, which fails this check. Then
            // nothing is posted or scheduled, and the same holds with no controller or no state.
            if (pos != null && pos >= 0) {
                this.position.postValue(pos);
                AppExecutors helper = AppExecutors.getInstance();
                Handler handler = helper.getBackgroundHandler();
                PositiveAction action = this.progressUpdater;
                long delay = 500L;
                AppExecutors.postDelayedOrNow(handler, action, delay);
            }
        }
    }

    /**
     * Builds a playback state from the same values, in the same order, that the
     * PlaybackStateCompat constructor takes (that constructor is not public).
     */
    private static PlaybackStateCompat playbackState(int state, long position, long bufferedPosition, float speed,
            long actions, int errorCode, CharSequence errorMessage, long updateTime,
            java.util.List<PlaybackStateCompat.CustomAction> customActions, long activeItemId, Bundle extras) {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setState(state, position, speed, updateTime)
                .setBufferedPosition(bufferedPosition)
                .setActions(actions)
                .setErrorMessage(errorCode, errorMessage)
                .setActiveQueueItemId(activeItemId)
                .setExtras(extras);
        // Custom actions are added in list order, so the list passed in must not be null.
        for (PlaybackStateCompat.CustomAction customAction : customActions) {
            builder.addCustomAction(customAction);
        }
        return builder.build();
    }

    static {
        // The empty state is STATE_NONE with zero position, buffer, speed, actions and error code,
        // no custom actions, -1 as the active queue item id, and the current elapsedRealtime as
        // its update time.
        ArrayList customAdd = new ArrayList<>();
        long pos = SystemClock.elapsedRealtime();
        PlaybackStateCompat empty = playbackState(
                0,
                0L, 0L, 0.0f, 0L, 0,
                null,
                pos,
                customAdd,
                -1L,
                null
        );
        PlaybackInfo info = new PlaybackInfo();
        // With no application or controller the text is empty and every flag is false.
        // playbackPending is copied as RadioPlayerService holds it when this class loads.
        info.update(null, empty, null);
        EMPTY_INFO = info;

        // Placeholder metadata with an empty media id and a duration of zero.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString("android.media.metadata.MEDIA_ID", "");
        long duration = 0L;
        builder.putLong("android.media.metadata.DURATION", duration);
        MediaMetadataCompat md = builder.build();
        EMPTY_METADATA = md;
    }
}
