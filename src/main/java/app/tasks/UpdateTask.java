/*
 * Runs one of two jobs chosen by kind. repository, liveData and argument mean different things for
 * each kind and are cast to match, so callers must pair them as run expects. Results go out
 * through postValue, since setValue may only be called on the main thread.
 */
package app.tasks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.Alarm;
import app.data.Record;
import app.playback.AlarmRepository;
import app.playback.RecordRepository;
import app.util2.Event;

import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.model.AlarmQueries;
import idu.com.radio.radyoturk.model.RecordFiles;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves an edited item off the main thread. Kind 2 stores the renamed recording held by the
 * LiveData and reports a SuccessException event or the failure; kind 3 reads the given alarm back
 * from the database after a failed edit and puts it into the posted alarm list in place of the
 * edited copy.
 */
public final class UpdateTask implements Runnable {
    public final Object repository;
    public final LiveData liveData;
    public final Object argument;
    public final int kind;

    public UpdateTask(Object repository, LiveData liveData, Object argument, int kind) {
        this.repository = repository;
        this.liveData = liveData;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 2: argument is the result LiveData, liveData holds the Record, and repository is a
        // RecordRepository.
        if (kind == 2) {
            MutableLiveData<Event<Exception>> resultLive = (MutableLiveData<Event<Exception>>) argument;
            try {
                Record record = (Record) liveData.getValue();
                // A null record stores nothing but still reports success.
                if (record != null) {
                    RecordFiles.getRecordDao(((RecordRepository) repository).context).update(record);
                }
                resultLive.postValue(new Event<>(new SuccessException()));
            } catch (Exception e) {
                resultLive.postValue(new Event<>(e));
            }
            return;
        }
        // Every kind other than 2 comes here: argument is the edited Alarm, liveData holds the
        // list, and repository is an AlarmRepository.
        Alarm edited = (Alarm) argument;
        List<Alarm> alarms = (List<Alarm>) liveData.getValue();
        // With no list, or an alarm that has no id, nothing is read and nothing is posted.
        if (alarms == null || edited.id == null) {
            return;
        }
        Alarm stored = AlarmQueries.getAlarmById(((AlarmRepository) repository).context, edited.id);
        // A copy is posted instead of changing the list in place, so observers receive a new list
        // object.
        List<Alarm> updated = new ArrayList<>(alarms);
        // indexOf relies on Alarm.equals. Example: if the edited alarm with id 12 sits at index 3,
        // stored row 12 replaces it there. If either lookup fails, the copy is posted unchanged.
        int index = updated.indexOf(edited);
        if (index >= 0 && stored != null) {
            updated.set(index, stored);
        }
        ((MutableLiveData<List<Alarm>>) liveData).postValue(updated);
    }
}
