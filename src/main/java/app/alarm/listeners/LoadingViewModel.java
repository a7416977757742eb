/*
 * Android-aware view model holding one alarm as live data, plus a slot for an alarm repository.
 */
package app.alarm.listeners;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.Alarm;
import app.playback.AlarmRepository;

/**
 * State of the ringing-alarm screen: the alarm it shows. The screen creates the repository on its
 * first load.
 */
public class LoadingViewModel extends AndroidViewModel {

    public final MutableLiveData<Alarm> alarmLive = new MutableLiveData<>();
    /**
     * Null until the screen assigns it; because the view model outlives configuration changes, one
     * repository serves across them.
     */
    public AlarmRepository repository;

    public LoadingViewModel(Application application) {
        super(application);
    }
}
