/*
 * Runs one of ten actions chosen by kind, casting source and argument to what that action needs.
 * The branches forward a video codec error, swap a video output's surface, pass an event to a
 * crash controller, deliver an ExoPlayer message, build a new alarm draft for an editor, load
 * navigation and radio lists, set a sleep timer, and publish media metadata with its notification.
 * Kind 3 does nothing, and every value above 8 goes to the metadata branch. The alarm and radio
 * branches query storage and return results through postValue rather than setValue.
 */
package app.playback.tasks;

import app.alarm.listeners.DefaultStationProvider;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import app.data.Alarm;
import org.greenrobot.greendao.query.QueryBuilder;
import events.Event;
import app.media.metadata.NotificationController;
import com.google.android.exoplayer2.PlayerMessage;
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

public final class UiActionRunnable implements Runnable {
    /**
     * Values 0 to 8 have their own branch in run; any other value reaches the metadata branch.
     */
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
        // Used only by the alarm branch, to hold the most recently changed alarm if one exists.
        Alarm next = null;
        boolean defaultUsed = true;
        switch (kind) {
            case 0: {
                ChannelTask task = (ChannelTask) source;
                // Throws a NullPointerException here when no task was given.
                task.getClass();
                int version = Util.SDK_INT;
                VideoRendererEventListener holder = task.holder;
                Exception error = (Exception) argument;
                // Reported as analytics event 1038 (video codec error).
                holder.onVideoCodecError(error);
                return;
            }
            case 1: {
                VideoOutput output = (VideoOutput) source;
                SurfaceTexture oldTexture = output.surfaceTexture;
                Surface oldSurface = output.surface;
                SurfaceTexture newTexture = (SurfaceTexture) argument;
                // A new Surface is created for the incoming texture and stored before listeners
                // are told, so a listener reading the output sees the new pair.
                Surface newSurface = new Surface(newTexture);
                output.surfaceTexture = newTexture;
                output.surface = newSurface;
                for (VideoOutput.Listener listener : output.listeners) {
                    listener.onSurfaceAvailable(newSurface);
                }
                // The old texture and surface are released only after every listener has moved to
                // the new surface; either may be null on the first call.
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
                // A playback info update from the playback thread: ExoPlayer applies it to the
                // player state and its timeline itself, so nothing is left to do here.
                return;
            }
            case 4: {
                // Delivers an ExoPlayer message on the thread that runs this, calling its target
                // with the message type and payload.
                PlayerMessage message = (PlayerMessage) argument;
                Object impl = source;
                impl.getClass();

                try {
                    // The empty synchronized block acquires and releases the message's monitor
                    // once, so delivery waits for any thread holding that lock.
                    synchronized (message) {
                    }

                    try {
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    } finally {
                        // markAsProcessed runs in finally, so threads waiting on the message are
                        // released even when the target throws.
                        message.markAsProcessed(true);
                    }
                } catch (ExoPlaybackException e2) {
                    // An ExoPlaybackException is logged and rethrown unchecked, because run cannot
                    // declare checked exceptions.
                    MiscUtils.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    throw new RuntimeException(e2);
                }
                return;
            }
            case 5: {
                AlarmRepository repository = (AlarmRepository) source;
                Context context = repository.context;
                AlarmDao dao = AlarmQueries.getAlarmDao(context);
                dao.getClass();
                // Sorting by ChangedAt descending with a limit of one returns at most the most
                // recently changed alarm.
                QueryBuilder qb = dao.queryBuilder();
                qb.orderDesc(AlarmDao.Properties.ChangedAt);
                qb.limit(1);
                List list = qb.list();
                if (list.size() > 0) {
                    next = (Alarm) list.get(0);
                }
                Alarm newAlarm = new Alarm();
                // The draft is enabled on every path through the block below.
                newAlarm.enabled = true;
                // The copied schedule is kept only while it still yields an upcoming alarm time.
                schedule: {
                    // With a previous alarm, its days, date, time, station, label and durations
                    // are copied. A non-null getNextAlarmTime(false) leaves the block with that
                    // copy, while a null result or an exception falls through to the reset below,
                    // which keeps the copied station, label and durations.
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
                        newAlarm.label = next.label;
                        newAlarm.volumeLevel = next.volumeLevel;
                        newAlarm.snoozeDuration = next.snoozeDuration;
                        newAlarm.playbackDuration = next.playbackDuration;
                        newAlarm.volumeFadeInDuration = next.volumeFadeInDuration;
                        newAlarm.dismissClickDuration = next.dismissClickDuration;
                        try {
                            if (newAlarm.getNextAlarmTime(false) != null) {
                                break schedule;
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // These defaults apply only when no alarm exists yet: volume 75, a
                        // 15-second fade-in and a 180-second snooze.
                        newAlarm.volumeLevel = 75;
                        newAlarm.volumeFadeInDuration = 15;
                        newAlarm.snoozeDuration = 180;
                        // The default station is used only when it is non-null and not blank;
                        // otherwise the label and station stay unset.
                        DefaultStationProvider stationProvider = new DefaultStationProvider(context);
                        String defaultStation = stationProvider.getDefaultStation();
                        if (defaultStation != null && !defaultStation.trim().isEmpty()) {
                            String defaultName = "Default";
                            newAlarm.label = defaultName;
                            newAlarm.ringtoneUri = defaultStation;
                        }
                    }
                    // Both the expired copy and a first alarm end here with no weekdays, time
                    // 07:00:00 and tomorrow's date; a draft made at 23:30 therefore gets the next
                    // calendar day at 07:00:00.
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
                    // Locale.ENGLISH keeps the formatted time and date in ASCII digits whatever
                    // the device locale.
                    Locale locale = Locale.ENGLISH;
                    newAlarm.time = new SimpleDateFormat("HH:mm:ss", locale).format(alarmTime.getTime());
                    Calendar tomorrow = Calendar.getInstance();
                    tomorrow.add(Calendar.DATE, 1);
                    newAlarm.date = new SimpleDateFormat("yyyy-MM-dd", locale).format(tomorrow.getTime());
                }
                MutableLiveData target = (MutableLiveData) argument;
                // Attached to the DAO session like a loaded alarm, so the editor can resolve its
                // station before it is first saved.
                dao.attachEntity(newAlarm);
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
                // The first 50 radios are posted, then, only if exactly 50 came back, the
                // unlimited list is loaded and posted as well, replacing the first value; a list
                // of exactly 50 is therefore read twice.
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
                // Hands the alarm to the service's sleep timer with a null second argument.
                service.setSleepTimer(alarm1, null);
                return;
            }
            default: {
                RadioPlayerService service = (RadioPlayerService) source;
                MediaMetadataCompat metadata = (MediaMetadataCompat) argument;
                // The metadata is set on the session first; the notification controller is created
                // only on the first call and started on every call.
                service.mediaSession.setMetadata(metadata);
                if (service.notificationManager == null) {
                    try {
                        service.notificationManager = new NotificationController(service);
                    } catch (Exception e) {
                        // A failure to build the controller is rethrown as IllegalStateException
                        // with the cause kept, and the field stays null, so the next call tries
                        // again.
                        throw new IllegalStateException("Could not create a MediaNotificationManager", e);
                    }
                }
                service.notificationManager.start();
            }
        }
    }
}
