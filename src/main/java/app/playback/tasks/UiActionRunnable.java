package app.playback.tasks;

import app.alarm.listeners.DefaultStationProvider;
import app.assertions.Assertions;
import app.broadcast.BroadcastRequest;
import app.broadcast.ChannelBroadcaster;
import app.common.Constants;
import app.data.Alarm;
import app.db.QueryBuilder;
import app.dispatch.MediaIdentity;
import app.error.ErrorMessage;
import app.events.Event;
import app.media.metadata.NotificationController;
import app.player.ChannelManager;
import app.player.ExoPlayerCore;
import app.player.PlayerInternal;
import app.player.PlayerMessage;
import app.player.PlaylistTimeline;
import app.player.Timeline;
import app.playback.AlarmRepository;
import app.playback.MediaControllerHolder;
import app.playback.RadioPlaybackViewModel;
import app.playback.RadioRepository;
import app.tasks.CrashlyticsController;
import app.util.MiscUtils;
import app.video.VideoOutput;

import idu.com.radio.radyoturk.model.AlarmDao;
import idu.com.radio.radyoturk.model.AlarmQueries;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.v4.media.MediaMetadataCompat;
import android.view.Surface;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Runs one deferred UI or player action chosen by kind. Each case casts source and argument to its
 * own types, so they must be passed in the pairing that case expects.
 */
public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object source;
    public final Object argument;

    public UiActionRunnable(Object source, int kind, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Alarm next = null;
        boolean defaultUsed = true;
        switch (kind) {
            case 0: {
                ChannelTask task = (ChannelTask) source;
                task.getClass();
                int version = Constants.code;
                ChannelManager.Holder holder = task.holder;
                Exception error = (Exception) argument;
                ChannelManager manager = holder.manager;
                ChannelBroadcaster broadcaster = manager.broadcaster;
                BroadcastRequest.Builder request = broadcaster.createRequest();
                // The exception travels wrapped in an ErrorMessage on the channel's broadcaster
                // and is never rethrown here.
                broadcaster.send(request, 1038, new ErrorMessage(request, error, 0x2));
                return;
            }
            case 1: {
                VideoOutput output = (VideoOutput) source;
                SurfaceTexture oldTexture = output.surfaceTexture;
                Surface oldSurface = output.surface;
                SurfaceTexture newTexture = (SurfaceTexture) argument;
                Surface newSurface = new Surface(newTexture);
                output.surfaceTexture = newTexture;
                output.surface = newSurface;
                // Listeners get the new surface before the old texture and surface are released,
                // so none is left holding only a released surface.
                for (VideoOutput.Listener listener : output.listeners) {
                    listener.onSurfaceAvailable(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            }
            case 2: {
                ((CrashlyticsController) source).handleEvent((Event) argument);
                return;
            }
            case 3: {
                ExoPlayerCore impl = (ExoPlayerCore) source;
                PlayerInternal.PlaybackInfoUpdate update = (PlayerInternal.PlaybackInfoUpdate) argument;
                // Each update pays off operationCount pending operations. Discontinuity and speed
                // accumulate across updates, but the playback info is applied only once the count
                // reaches zero.
                impl.pendingOperations -= update.operationCount;
                if (update.hasDiscontinuity) {
                    impl.pendingDiscontinuityPosition = update.discontinuityPosition;
                    impl.hasPendingDiscontinuity = true;
                }
                if (update.hasSpeed) {
                    impl.playbackSpeed = update.speed;
                }
                if (impl.pendingOperations != 0) {
                    return;
                }
                Timeline timeline = update.info.timeline;
                // Going from a non-empty timeline to an empty one resets the window index to -1
                // and the position to 0.
                if (!impl.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                    impl.currentWindowIndex = -1;
                    impl.currentPositionUs = 0;
                }
                if (!timeline.isEmpty()) {
                    List<Timeline> timelines = java.util.Arrays.asList(((PlaylistTimeline) timeline).timelines);
                    // Period holders pair one-to-one by index with the playlist's child timelines,
                    // and checkState throws if the counts differ.
                    Assertions.checkState(timelines.size() == impl.periodHolders.size());
                    for (int i = 0; i < timelines.size(); i++) {
                        ExoPlayerCore.PeriodHolder periodHolder = (ExoPlayerCore.PeriodHolder) impl.periodHolders.get(i);
                        Timeline t = timelines.get(i);
                        periodHolder.timeline = t;
                    }
                }
                // -9223372036854775807L marks an unset position.
                long discontinuityPositionUs = -9223372036854775807L;
                if (impl.hasPendingDiscontinuity) {
                    // A discontinuity that leaves both period and content position unchanged is
                    // reported with defaultUsed set to false.
                    if (update.info.periodId.equals(impl.playbackInfo.periodId) && update.info.positionUs == impl.playbackInfo.contentPositionUs) {
                        defaultUsed = false;
                    }
                    if (defaultUsed) {
                        // Content periods are shifted into window time. For example, positionUs
                        // 2000000 with positionInWindowUs 500000 gives 2500000. Ads and empty
                        // timelines keep the raw period position.
                        if (!timeline.isEmpty() && !update.info.periodId.isAd()) {
                            MediaIdentity id = update.info.periodId;
                            long position = update.info.positionUs;
                            Timeline.Period period = impl.period;
                            timeline.getPeriodByUid(id.periodUid, period);
                            long periodOffset = period.positionInWindowUs;
                            long windowDisplacement = position + periodOffset;
                            discontinuityPositionUs = windowDisplacement;
                        } else {
                            discontinuityPositionUs = update.info.positionUs;
                        }
                    }
                } else {
                    discontinuityPositionUs = -9223372036854775807L;
                    defaultUsed = false;
                }
                // The flag is cleared before the update is applied, so the next batch starts
                // without a pending discontinuity.
                impl.hasPendingDiscontinuity = false;
                impl.updatePlaybackInfo(update.info, 1, impl.playbackSpeed, false, defaultUsed, impl.pendingDiscontinuityPosition, discontinuityPositionUs, -1);
                return;
            }
            case 4: {
                PlayerMessage message = (PlayerMessage) argument;
                PlayerInternal impl = (PlayerInternal) source;
                impl.getClass();

                try {
                    synchronized (message) {
                    }

                    try {
                        message.target.handleMessage(message.messageType, message.messagePayload);
                    } finally {
                        // The message is marked processed in finally, whether handleMessage
                        // returns or throws.
                        message.markProcessed(true);
                    }
                } catch (ExoPlaybackException e2) {
                    MiscUtils.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    // run() cannot throw checked exceptions, so the ExoPlaybackException is logged
                    // and rethrown unchecked.
                    throw new RuntimeException(e2);
                }
                return;
            }
            case 5: {
                AlarmRepository repository = (AlarmRepository) source;
                Context context = repository.context;
                AlarmDao dao = AlarmQueries.getAlarmDao(context);
                dao.getClass();
                QueryBuilder qb = new QueryBuilder(dao);
                String order = " DESC";
                // Descending ChangedAt with limit 1 picks the most recently changed alarm as the
                // template.
                qb.orderBy(order, AlarmDao.Properties.ChangedAt);
                qb.limit = 1;
                ArrayList list = qb.list();
                if (list.size() > 0) {
                    next = (Alarm) list.get(0);
                }
                Alarm newAlarm = new Alarm();
                newAlarm.enabled = true;
                // The copied schedule is kept only while it still yields an upcoming alarm time.
                schedule: {
                    if (next != null) {
                        newAlarm.monday = next.monday;
                        newAlarm.tuesday = next.tuesday;
                        newAlarm.wednesday = next.wednesday;
                        newAlarm.thursday = next.thursday;
                        newAlarm.friday = next.friday;
                        newAlarm.saturday = next.saturday;
                        newAlarm.sunday = next.sunday;
                        newAlarm.date = next.date;
                        newAlarm.time = next.time;
                        newAlarm.ringtoneUri = next.ringtoneUri;
                        newAlarm.ringtoneName = next.ringtoneName;
                        newAlarm.volume = next.volume;
                        newAlarm.snoozeMinutes = next.snoozeMinutes;
                        newAlarm.durationSeconds = next.durationSeconds;
                        newAlarm.vibrate = next.vibrate;
                        newAlarm.snoozeEnabled = next.snoozeEnabled;
                        try {
                            if (newAlarm.getNextAlarmTime(false) != null) {
                                break schedule;
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // These defaults apply only when no alarm exists yet: volume 75, a
                        // 15-minute snooze and a 180-second duration.
                        newAlarm.volume = 75;
                        newAlarm.snoozeMinutes = 15;
                        newAlarm.durationSeconds = 180;
                        DefaultStationProvider stationProvider = new DefaultStationProvider(context);
                        String defaultStation = stationProvider.getDefaultStation();
                        // The default station is used only when it is non-null and not blank.
                        if (defaultStation != null && !defaultStation.trim().isEmpty()) {
                            String defaultName = "Default";
                            newAlarm.ringtoneName = defaultName;
                            newAlarm.ringtoneUri = defaultStation;
                        }
                    }
                    // Fallback schedule: no weekdays and a one-off alarm at 07:00:00 tomorrow. Any
                    // ringtone, volume and snooze values copied above are kept.
                    newAlarm.monday = false;
                    newAlarm.tuesday = false;
                    newAlarm.wednesday = false;
                    newAlarm.thursday = false;
                    newAlarm.friday = false;
                    newAlarm.saturday = false;
                    newAlarm.sunday = false;
                    Calendar alarmTime = Calendar.getInstance();
                    alarmTime.set(Calendar.HOUR_OF_DAY, 7);
                    alarmTime.set(Calendar.MINUTE, 0);
                    alarmTime.set(Calendar.SECOND, 0);
                    // Locale.ENGLISH keeps the digits ASCII, so the stored time and date strings
                    // do not depend on the device locale.
                    Locale locale = Locale.ENGLISH;
                    newAlarm.time = new SimpleDateFormat("HH:mm:ss", locale).format(alarmTime.getTime());
                    Calendar tomorrow = Calendar.getInstance();
                    // Calendar.add rolls over the month and year, so running on the last day of
                    // December gives the first of January.
                    tomorrow.add(Calendar.DATE, 1);
                    newAlarm.date = new SimpleDateFormat("yyyy-MM-dd", locale).format(tomorrow.getTime());
                }
                MutableLiveData target = (MutableLiveData) argument;
                target.postValue(newAlarm);
                return;
            }
            case 6: {
                MediaControllerHolder holder = (MediaControllerHolder) source;
                holder.loadNavigationList((RadioPlaybackViewModel.NavigationKey) argument);
                return;
            }
            case 7: {
                RadioRepository repository = (RadioRepository) source;
                // The first 50 stations are posted at once for a quick display. Exactly 50 means
                // more may exist, so the full list is loaded and posted afterwards. A total of
                // exactly 50 is loaded twice.
                ArrayList limited = repository.getRadioList(true, 50);
                MutableLiveData liveData = (MutableLiveData) argument;
                liveData.postValue(limited);
                if (limited.size() == 50) {
                    ArrayList full = repository.getRadioList(true, null);
                    liveData.postValue(full);
                    return;
                }
                return;
            }
            case 8: {
                boolean current = RadioPlayerService.serviceRunning;
                RadioPlayerService service = (RadioPlayerService) source;
                Alarm alarm1 = (Alarm) argument;
                service.setSleepTimer(alarm1, null);
                return;
            }
            default: {
                RadioPlayerService service = (RadioPlayerService) source;
                MediaMetadataCompat metadata = (MediaMetadataCompat) argument;
                service.mediaSession.setMetadata(metadata);
                // The notification controller is created once, on the first metadata update. A
                // creation failure surfaces as IllegalStateException.
                if (service.notificationManager == null) {
                    try {
                        service.notificationManager = new NotificationController(service);
                    } catch (Exception e) {
                        throw new IllegalStateException("Could not create a MediaNotificationManager", e);
                    }
                }
                // start() is called on every metadata update, not only on the first.
                service.notificationManager.start();
            }
        }
    }
}
