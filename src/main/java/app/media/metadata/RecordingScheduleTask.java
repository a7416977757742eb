/*
 * Starts an alarm by id. Ids of zero or less do nothing. The alarm is cached in
 * service.volumeSettings and reloaded only when the cached id differs. The code picks how to start
 * playback, then posts a follow-up ServiceTask (action 7) that carries a time one minute ahead.
 * Any exception along the way falls back to full volume and the alert sound.
 */
package app.media.metadata;

import android.os.Handler;
import android.os.HandlerThread;

import idu.com.radio.radyoturk.model.AlarmQueries;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.Calendar;

import app.util2.AppExecutors;
import app.appset.ServiceTask;
import app.data.Alarm;

/**
 * Alarm start: loads and caches the alarm, mutes first when the alarm raises the volume gradually,
 * starts playback and schedules the follow-up task one minute ahead.
 */
public final class RecordingScheduleTask implements Runnable {
    public final RadioPlayerService service;
    public final long alarmId;

    public RecordingScheduleTask(RadioPlayerService service, long alarmId) {
        this.service = service;
        this.alarmId = alarmId;
    }

    @Override
    public void run() {
        boolean running = RadioPlayerService.serviceRunning;
        RadioPlayerService service = this.service;
        service.getClass();
        long recId = this.alarmId;
        java.lang.Long l3 = recId;
        if (recId > 0) {
            try {
                Alarm alarm = service.volumeSettings;
                // Long.equals compares by value, so a cached alarm with id 4 and a request for 4
                // skip the database lookup.
                if (alarm == null || !alarm.id.equals(l3)) {
                    service.volumeSettings = AlarmQueries.getAlarmById(service.getApplication(), l3);
                }
                Alarm alarm2 = service.volumeSettings;
                if (alarm2 != null) {
                    Integer num = alarm2.volumeFadeInDuration;
                    // A null or zero fade-in duration leaves the volume unchanged; only a positive
                    // duration starts from 0.
                    if (num != null && num > 0) {
                        service.postVolumeChange(0);
                    }
                    // A radio is played from the alarm's offset. A missing or unplayable record
                    // falls back to the next station. A playable record starts at position 0.
                    if (alarm2.getRadio() != null) {
                        service.playStation(alarm2.radioId, alarm2.offset);
                    } else if (alarm2.getRecord() == null || !alarm2.getRecord().isPlayable()) {
                        service.playNextStation(null);
                    } else {
                        service.playStation(alarm2.radioId, 0L);
                    }
                    Calendar calendarGetInstance = Calendar.getInstance();
                    // Field 12 is Calendar.MINUTE, so this adds one minute to now, rolling over
                    // the hour or day as needed.
                    calendarGetInstance.add(12, 1);
                    AppExecutors appExecutors = AppExecutors.getInstance();
                    ServiceTask task = new ServiceTask(7, service, calendarGetInstance, false);
                    // This 3000 ms delay is when the task runs; the one-minute calendar is
                    // separate data handed to the task.
                    Long delay = 3000L;
                    // The player handler is created lazily on a thread named "playerService" when
                    // no handler exists yet.
                    if (appExecutors.playerHandler == null) {
                        HandlerThread thread = AppExecutors.startHandlerThread("playerService");
                        appExecutors.playerHandler = new Handler(thread.getLooper());
                    }
                    AppExecutors.postDelayed(appExecutors.playerHandler, task, delay);
                }
            } catch (Exception e2) {
                // A lookup, playback or scheduling failure raises the volume to 100 and plays the
                // alert sound.
                service.postVolumeChange(100);
                service.playAlertSound();
            }
        }
    }
}
