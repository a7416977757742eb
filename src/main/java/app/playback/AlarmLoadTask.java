/*
 * Looks up one alarm by its id through AlarmQueries, using the repository's context, on a worker
 * thread. It then posts the result to the LiveData with postValue.
 */
package app.playback;

import app.data.Alarm;

import idu.com.radio.radyoturk.model.AlarmQueries;

public final class AlarmLoadTask implements Runnable {
    public final androidx.lifecycle.MutableLiveData liveData;
    public final AlarmRepository repository;
    public final Long id;

    public AlarmLoadTask(AlarmRepository repo, androidx.lifecycle.MutableLiveData ld, Long theId) { this.repository = repo; this.liveData = ld; this.id = theId; }

    @Override
    public void run() {
        Alarm alarm = AlarmQueries.getAlarmById(repository.context, id);
        liveData.postValue(alarm);
    }
}
