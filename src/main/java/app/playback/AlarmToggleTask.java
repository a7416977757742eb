/*
 * Switches an alarm on or off and hands the change to a save task. The enabled flag is set on the
 * Alarm object held in liveData itself, so the queued SaveAlarmRunnable reads the changed alarm.
 * An empty LiveData ends the task with nothing posted, and any exception goes to resultLiveData.
 */
package app.playback;

import app.data.Alarm;

import executor.BackgroundExecutor;
import tasks.SaveAlarmRunnable;

public final class AlarmToggleTask implements Runnable {
    public final AlarmRepository repository;
    public final androidx.lifecycle.MutableLiveData liveData;
    public final boolean enabled;
    public final androidx.lifecycle.MutableLiveData resultLiveData;

    public AlarmToggleTask(AlarmRepository repo, androidx.lifecycle.MutableLiveData srcLd, boolean en, androidx.lifecycle.MutableLiveData resLd) { this.repository = repo; this.liveData = srcLd; this.enabled = en; this.resultLiveData = resLd; }

    @Override
    public void run() {
        try {
            Alarm alarm = (Alarm) liveData.getValue();
            if (alarm == null) return;
            alarm.enabled = enabled;
            if (liveData.getValue() != null) BackgroundExecutor.execute(new SaveAlarmRunnable(repository, liveData, resultLiveData, 1));
        } catch (Exception exc) { resultLiveData.postValue(exc); }
    }
}
