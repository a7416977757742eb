/*
 * Loads one record by id through RecordRepository on whatever thread runs this task, and posts the
 * result to the given LiveData.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;
import app.data.Record;

public final class RecordFetchTask implements Runnable {
    public final RecordRepository repository;
    public final MutableLiveData liveData;
    public final long recordId;

    public RecordFetchTask(RecordRepository recordRepository, MutableLiveData targetLiveData, long id) {
        this.repository = recordRepository;
        this.liveData = targetLiveData;
        this.recordId = id;
    }

    @Override
    public void run() {
        RecordRepository repoRef = repository;
        long idToLoad = recordId;
        Record record = repoRef.loadRecordById(idToLoad);
        MutableLiveData liveDataRef = liveData;
        // Posts null when no record, or more than one record, matches the id.
        liveDataRef.postValue(record);
    }
}
