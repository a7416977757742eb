package app.alarm.listeners;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.Alarm;
import app.playback.AlarmRepository;

/**
 * State of the alarm editor: the alarm being edited, whether it has unsaved changes, whether it is
 * new, and the error of the last save (null after a successful one).
 */
public class AlarmEditViewModel extends AndroidViewModel {

    public final MutableLiveData<Alarm> alarmLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> savingLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNewAlarm = new MutableLiveData<>();
    public final MutableLiveData<Exception> errorLive = new MutableLiveData<>();
    public AlarmRepository repository;

    public AlarmEditViewModel(Application application) {
        super(application);
    }

    /**
     * Created on first use and kept for the life of the view model.
     */
    public AlarmRepository getRepository() {
        if (repository == null) {
            repository = new AlarmRepository(getApplication());
        }
        return repository;
    }

    /**
     * Flags the form as holding unsaved changes.
     */
    public void markDirty() {
        savingLive.setValue(Boolean.TRUE);
    }

    /**
     * Called after the edited alarm was changed in place: flags the change and hands the same
     * alarm to the observers again so the form shows it.
     */
    public void notifyChanged() {
        markDirty();
        alarmLive.setValue(alarmLive.getValue());
    }
}
