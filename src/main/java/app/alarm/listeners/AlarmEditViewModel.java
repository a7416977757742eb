/*
 * The editor's listeners change the Alarm in alarmLive in place and then call notifyChanged. That
 * sets savingLive to true and sets the same object again, so observers redraw. The alias fields
 * hold the same MutableLiveData instance, so a set through any name reaches every observer.
 * alarmState tracks the station picker apart from the alarm. All setters use setValue, so they
 * must run on the main thread.
 */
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
    /** alarmLive under the names some alarm observers and listeners use. */
    public final MutableLiveData<Alarm> alarm = alarmLive;
    /**
     * The same instance again, not a copy.
     */
    public final MutableLiveData<Alarm> alarmData = alarmLive;
    /**
     * True marks unsaved changes; nothing in this class sets it back to false.
     */
    public final MutableLiveData<Boolean> savingLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNewAlarm = new MutableLiveData<>();
    public final MutableLiveData<Exception> errorLive = new MutableLiveData<>();
    /** The station picked for the alarm in the station picker; null until one is picked. */
    public final MutableLiveData<StationPick> alarmState = new MutableLiveData<>();
    public AlarmRepository repository;

    /** A station pick: the station's id and when it was picked. */
    public static final class StationPick {
        /**
         * Boxed, so a pick can be recorded with no station when no alarm is loaded.
         */
        public final Long stationId;
        public final long timestamp;

        public StationPick(Long stationId, long timestamp) {
            this.stationId = stationId;
            this.timestamp = timestamp;
        }
    }

    public AlarmEditViewModel(Application application) {
        super(application);
    }

    /**
     * Created on first use and kept for the life of the view model.
     */
    public AlarmRepository getRepository() {
        // Built on the first call from the view model's application.
        if (repository == null) {
            repository = new AlarmRepository(getApplication());
        }
        return repository;
    }

    /**
     * Flags the form as holding unsaved changes.
     */
    public void markDirty() {
        // Observers are told even when the flag was already true.
        savingLive.setValue(Boolean.TRUE);
    }

    /**
     * Called after the edited alarm was changed in place: flags the change and hands the same
     * alarm to the observers again so the form shows it.
     */
    public void notifyChanged() {
        markDirty();
        // savingLive is set first, so an observer of alarmLive already sees the unsaved flag.
        refresh();
    }

    /**
     * Hands the edited alarm to the observers again so the form shows its latest values.
     */
    public void refresh() {
        // Setting the same object still notifies active observers, because LiveData counts every
        // set as a new version; this is what makes in-place edits visible. When no alarm is
        // loaded, null is sent again.
        alarmLive.setValue(alarmLive.getValue());
    }

    /**
     * markDirty under the name the week-day toggles use: the change is kept for the save action.
     */
    public void persist() {
        // Unlike notifyChanged, alarmLive is not set again, so alarm observers are not called.
        markDirty();
    }

    /**
     * notifyChanged under the name the label and station observers use.
     */
    public void update() {
        notifyChanged();
    }

    /**
     * Records a pick from the station picker made at the given time; the picked station is the one
     * the edited alarm holds.
     */
    public void setTimestamp(long timestamp) {
        Alarm current = alarmLive.getValue();
        // The station is read from the alarm at the time of the call. Example: an alarm with
        // radioId 12, picked at time T, gives StationPick(12, T); with no alarm loaded the station
        // is null.
        alarmState.setValue(new StationPick(current != null ? current.radioId : null, timestamp));
    }

    /** Replaces the picked station, keeping the time of the last pick. */
    public void selectStation(long stationId) {
        StationPick pick = alarmState.getValue();
        // With no earlier pick, the time is 0.
        alarmState.setValue(new StationPick(stationId, pick != null ? pick.timestamp : 0L));
    }
}
