/*
 * Adds nothing to SaveAlarmRunnable, whose run is final, so it behaves the same; kind 1 passes
 * true to saveAlarm.
 */
package tasks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.playback.AlarmRepository;

/**
 * SaveAlarmRunnable under the name the alarm editor's save button uses.
 */
public final class AlarmUpdateTask extends SaveAlarmRunnable {

    public AlarmUpdateTask(AlarmRepository repository, LiveData alarmLive, MutableLiveData errorLive, int kind) {
        super(repository, alarmLive, errorLive, kind);
    }
}
