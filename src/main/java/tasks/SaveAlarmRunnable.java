/*
 * Saves the LiveData's current alarm through AlarmRepository and reports the outcome on errorLive.
 */
package tasks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.Alarm;
import app.playback.AlarmRepository;

/**
 * Saves the alarm held by a LiveData through the repository, off the main thread. The error
 * LiveData receives null on success and the exception otherwise. Kind 1 saves and schedules the
 * alarm again.
 */
public class SaveAlarmRunnable implements Runnable {
    public final AlarmRepository repository;
    public final LiveData alarmLive;
    public final MutableLiveData errorLive;
    public final int kind;

    public SaveAlarmRunnable(AlarmRepository repository, LiveData alarmLive, MutableLiveData errorLive, int kind) {
        this.repository = repository;
        this.alarmLive = alarmLive;
        this.errorLive = errorLive;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // The alarm is read when run starts, so a change made later is not saved; only kind 1
            // passes true.
            repository.saveAlarm((Alarm) alarmLive.getValue(), kind == 1);
            // postValue works from any thread; any Exception, including a failed cast of the
            // value, is posted in place of null.
            errorLive.postValue(null);
        } catch (Exception exc) {
            errorLive.postValue(exc);
        }
    }
}
