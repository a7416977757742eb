/*
 * Holds the LiveData of the alarm list screen. The constructor starts the first load by running a
 * RefreshTask on BackgroundExecutor with the repository and alarmsLive, so the list arrives
 * asynchronously. alarmInfo is the same LiveData as selectedLive, not a copy.
 */
package app.alarm.listeners;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.Alarm;
import app.playback.AlarmRepository;
import app.playback.RefreshTask;

import executor.BackgroundExecutor;

import java.util.List;

/**
 * State of the alarm list: all alarms, the one being toggled, and the error of the last toggle.
 * The alarms are loaded once when the model is created; later refreshes come through the list
 * fragment.
 */
public class AlarmListViewModel extends AndroidViewModel {

    public final MutableLiveData<List<Alarm>> alarmsLive = new MutableLiveData<>();
    public final MutableLiveData<Alarm> selectedLive = new MutableLiveData<>();
    /** selectedLive under the name the list's error observer uses. */
    public final MutableLiveData<Alarm> alarmInfo = selectedLive;
    public final MutableLiveData<Exception> errorLive = new MutableLiveData<>();
    public AlarmRepository repository;

    public AlarmListViewModel(Application application) {
        super(application);
        // Goes through getRepository rather than the field, so the repository exists before the
        // task takes it.
        BackgroundExecutor.execute(new RefreshTask(getRepository(), alarmsLive, 0));
    }

    public AlarmRepository getRepository() {
        // Created once per view model; every later call returns the same repository.
        if (repository == null) {
            repository = new AlarmRepository(getApplication());
        }
        return repository;
    }
}
