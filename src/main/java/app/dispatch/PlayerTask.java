/*
 * Runs one of three deferred jobs, chosen by kind, over up to four untyped arguments. The jobs
 * are: forwarding a load-completed event to a media source listener, handling an alarm broadcast
 * whose PendingResult must be finished, and rebuilding the playback notification and home-screen
 * widget from media metadata and playback state. The notification job reads and updates the last
 * timestamp, state, media id and update time on the NotificationController. It throttles itself by
 * scheduling ActivityCallback kind 6, which passes the controller's current metadata and state to
 * postMetadataUpdate.
 */
package app.dispatch;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import app.alarm.listeners.AlarmErrorReporter;
import app.alarm.listeners.WakeLockManager;
import app.data.Alarm;
import app.media.metadata.NotificationController;
import androidx.core.app.NotificationCompat;
import app.playback.AlarmRepository;
import androidx.media.app.NotificationCompat.MediaStyle;
import app.util2.AppExecutors;

import idu.com.radio.radyoturk.SmallAppWidget;
import idu.com.radio.radyoturk.model.AlarmQueries;
import idu.com.radio.radyoturk.receiver.AlarmReceiver;
import idu.com.radio.radyoturk.service.RadioPlayerService;

public final class PlayerTask implements Runnable {
    /**
     * 0 forwards onLoadCompleted, 1 handles an alarm broadcast, and any other value updates the
     * notification; the meaning of first to fourth depends on it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PlayerTask(Object obj, Object obj2, Object obj3, Object obj4, int i9) {
        this.kind = i9;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        int i9 = this.kind;
        Object obj = this.first;
        switch (i9) {
            case 0:
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) obj;
                ((MediaSourceEventListener) this.second).onLoadCompleted(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, (LoadEventInfo) this.third, (MediaLoadData) this.fourth);
                return;
            case 1:
                Context context = (Context) this.second;
                Intent intent = (Intent) this.third;
                // Taken from goAsync, so the broadcast stays open until finish in the finally
                // block, which runs on success and on any exception.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.fourth;
                try {
                    WakeLockManager wakeLockManager = WakeLockManager.getInstance(context);
                    try {
                        // A lock still held from an earlier alarm is released first so acquires do
                        // not stack. A new one is then taken with a 180000 ms timeout, so it
                        // lapses on its own after three minutes. A SecurityException from either
                        // call is ignored, and the alarm still proceeds.
                        PowerManager.WakeLock heldWakeLock = wakeLockManager.wakeLock;
                        if (heldWakeLock != null && heldWakeLock.isHeld()) {
                            wakeLockManager.wakeLock.release();
                        }
                        PowerManager.WakeLock wakeLock = wakeLockManager.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.acquire(180000L);
                        }
                    } catch (SecurityException ignored) {
                    }
                    // A missing extra reads as 0, and only positive ids are handled; otherwise the
                    // task just finishes the broadcast.
                    long longExtra = intent.getLongExtra("alarmId", 0);
                    if (longExtra > 0) {
                        // Cancels the pending intent that getAlarmIntent returns for this id, when
                        // it is not null.
                        PendingIntent createPendingIntent = AlarmReceiver.getAlarmIntent(context, longExtra, true);
                        if (createPendingIntent != null) {
                            createPendingIntent.cancel();
                        }
                        Context applicationContext = context.getApplicationContext();
                        AlarmRepository alarmRepository = new AlarmRepository(applicationContext);
                        // A deleted alarm loads as null and is not rescheduled, but playback below
                        // is still started with its id.
                        Alarm alarm = (Alarm) AlarmQueries.getAlarmDao(applicationContext).load(longExtra);
                        if (alarm != null) {
                            alarmRepository.scheduleAlarm(alarm);
                        }
                        // Asks the player service to play the alarm, passing the same id as an
                        // extra.
                        Intent createIntent = RadioPlayerService.createIntent(context.getApplicationContext(), "idu.com.radio.radyoturk.service.radioplayerservice.action.playAlarm");
                        createIntent.putExtra("alarmId", longExtra);
                        RadioPlayerService.startServiceCompat(context, createIntent, false);
                    }
                } catch (Exception unused) {
                    // Any exception in the steps above is reported instead of propagating, and the
                    // broadcast is still finished.
                    new AlarmErrorReporter(context).report();
                } finally {
                    pendingResult.finish();
                }
                return;
            default: {
                NotificationController controller = (NotificationController) obj;
                MediaMetadataCompat metadata = (MediaMetadataCompat) this.second;
                PlaybackStateCompat state = (PlaybackStateCompat) this.third;
                Runnable doneCallback = (Runnable) this.fourth;
                // Nothing happens, and doneCallback is not run, when metadata or state is null.
                if (metadata != null && state != null) {
                    long timestamp;
                    // Metadata without the timestamp key counts as timestamp 0.
                    if (metadata.containsKey("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.timestamp")) {
                        timestamp = metadata.getLong("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.timestamp");
                    } else {
                        timestamp = 0L;
                    }
                    boolean stateChanged = state.getState() != controller.lastState;
                    // Proceeds only for newer metadata or a changed playback state; repeated data
                    // is ignored.
                    if (timestamp > controller.lastTimestamp || stateChanged) {
                        long sinceLastUpdate = System.currentTimeMillis() - controller.lastUpdateTime;
                        // Example: the last update was 150 ms ago, so the retry is posted to the
                        // main thread after 50 ms. doneCallback is not run on this path.
                        if (sinceLastUpdate < 200L) {
                            // Updates are throttled to one per 200 ms; retry when the interval has passed
                            AppExecutors executors = AppExecutors.getInstance();
                            ActivityCallback retry = new ActivityCallback(6, controller);
                            Long delay = 200L - sinceLastUpdate;
                            AppExecutors.postDelayed(executors.mainThread(), retry, delay);
                        } else {
                            // The update time is stamped before any work. The previous state and
                            // media id are kept before being overwritten because sameMedia and
                            // wasOngoing compare against them.
                            controller.lastUpdateTime = System.currentTimeMillis();
                            int previousState = controller.lastState;
                            String previousMediaId = controller.lastMediaId;
                            controller.lastTimestamp = timestamp;
                            controller.lastState = state.getState();
                            // A missing MEDIA_ID is stored as the empty string.
                            controller.lastMediaId = metadata.containsKey("android.media.metadata.MEDIA_ID")
                                    ? metadata.getString("android.media.metadata.MEDIA_ID") : "";
                            int currentState = state.getState();
                            // With STATE_NONE on API 23 or later and no active notification, the
                            // update stops here. getActiveNotifications exists only from API 23,
                            // so older versions always go on.
                            if (currentState != 0 || Build.VERSION.SDK_INT < 23 || controller.notificationManager.getActiveNotifications().length > 0) {
                                // When playback is active but the notification has been removed,
                                // it is recreated instead of being updated in place.
                                if (RadioPlayerService.isPlayingState(state.getState()) && Build.VERSION.SDK_INT >= 23
                                        && controller.notificationManager.getActiveNotifications().length <= 0) {
                                    controller.recreateNotification();
                                } else {
                                    // A missing description, title or subtitle becomes the empty
                                    // string.
                                    String title = metadata.getDescription() != null && metadata.getDescription().getTitle() != null ? metadata.getDescription().getTitle().toString() : "";
                                    String subtitle;
                                    if (metadata.getDescription() != null && metadata.getDescription().getSubtitle() != null) {
                                        subtitle = metadata.getDescription().getSubtitle().toString();
                                    } else {
                                        subtitle = "";
                                    }
                                    Bitmap art;
                                    // Artwork prefers ART and falls back to DISPLAY_ICON. The
                                    // controller's default art is used when neither is present, or
                                    // when the bitmap is recycled and can no longer be drawn.
                                    if (metadata.containsKey("android.media.metadata.ART")) {
                                        art = metadata.getBitmap("android.media.metadata.ART");
                                    } else {
                                        art = null;
                                    }
                                    if (art == null && metadata.containsKey("android.media.metadata.DISPLAY_ICON")) {
                                        art = metadata.getBitmap("android.media.metadata.DISPLAY_ICON");
                                    }
                                    Bitmap largeIcon = art == null || art.isRecycled() ? controller.defaultArt : art;
                                    // An empty subtitle is replaced by the text for the current
                                    // playback state.
                                    String text = subtitle.isEmpty() ? RadioPlayerService.getStateText(controller.context, state.getState()) : subtitle;
                                    boolean sameMedia = previousMediaId.equalsIgnoreCase(controller.lastMediaId);
                                    boolean playing = RadioPlayerService.isPlayingState(state.getState());
                                    boolean buffering = RadioPlayerService.isBufferingState(state.getState());
                                    boolean ongoing = playing || buffering;
                                    // The previous state also counts as ongoing for STATE_ERROR
                                    // (7), so going from an error back to playing the same media
                                    // does not reset the start time.
                                    boolean wasOngoing = RadioPlayerService.isPlayingState(previousState)
                                            || RadioPlayerService.isBufferingState(previousState) || previousState == 7;
                                    // True only when the key is present with the value "1",
                                    // compared ignoring case.
                                    boolean continuable = metadata.containsKey("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.continuable")
                                            && metadata.getString("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.continuable")
                                            .equalsIgnoreCase("1");
                                    NotificationCompat.Builder lockedBuilder = controller.builder;
                                    // All builder changes and the build happen under the builder's
                                    // lock, so they are serialized with any other code that locks
                                    // the same builder.
                                    synchronized (lockedBuilder) {
                                        int lockedState = state.getState();
                                        // showPlay is true for STATE_NONE, STATE_STOPPED,
                                        // STATE_PAUSED and STATE_ERROR.
                                        boolean showPlay = lockedState == 0 || lockedState == 1 || lockedState == 2 || lockedState == 7;
                                        long actions = state.getActions();
                                        // 0x10 and 0x20 are PlaybackStateCompat's skip-to-previous
                                        // and skip-to-next action flags; the same two booleans
                                        // also go to the widget.
                                        boolean canSkipPrevious = (actions & 0x10L) != 0L;
                                        boolean canSkipNext = (actions & 0x20L) != 0L;
                                        // addActions returns the action indices that the media
                                        // style shows in the compact view.
                                        int[] compactActions = controller.addActions(controller.builder, showPlay, continuable, canSkipPrevious, canSkipNext);
                                        if (controller.useMediaStyle) {
                                            NotificationCompat.Builder styledBuilder = controller.builder;
                                            MediaStyle style = new MediaStyle();
                                            style.setMediaSession(controller.sessionToken);
                                            style.setShowActionsInCompactView(compactActions);
                                            styledBuilder.setStyle(style);
                                        }
                                        NotificationCompat.Builder builder = controller.builder;
                                        builder.setContentTitle(title);
                                        builder.setContentText(text);
                                        // While playing or buffering, the notification cannot be
                                        // swiped away; otherwise it is dismissed when tapped. The
                                        // time and chronometer are shown only while buffering.
                                        builder.setOngoing(ongoing);
                                        builder.setAutoCancel(!ongoing);
                                        builder.setShowWhen(buffering);
                                        builder.setUsesChronometer(buffering);
                                        // The start time is reset only when the media changed or
                                        // playback was not ongoing before. Example: a position of
                                        // 30000 ms sets when to 30 s before now, so a chronometer
                                        // reads 0:30.
                                        if (ongoing && (!sameMedia || !wasOngoing)) {
                                            NotificationCompat.Builder timedBuilder = controller.builder;
                                            long when = System.currentTimeMillis() - state.getPosition();
                                            timedBuilder.setWhen(when);
                                        }
                                        if (largeIcon != null) {
                                            controller.builder.setLargeIcon(largeIcon);
                                        }
                                        controller.showNotification(controller.builder.build(), ongoing, false);
                                        // The widget receives the same title, text, icon and skip
                                        // flags as the notification.
                                        SmallAppWidget.renderWidget(controller.context, ongoing, canSkipPrevious, canSkipNext, title, text, largeIcon);
                                    }
                                }
                                // Runs only after the notification was recreated or updated, never
                                // when the update was skipped or deferred.
                                if (doneCallback != null) {
                                    doneCallback.run();
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
