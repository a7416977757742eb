/*
 * Holds one LiveData of events for the alarm screens; LiveData keeps the last value, so an
 * observer that attaches later still receives the latest event.
 */
package status;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util2.Event;

/**
 * Activity-scoped status of the alarm screens: an event with content set here closes the
 * current screen (AlarmActivity observes it).
 */
public class StatusViewModel extends ViewModel {

    public final MutableLiveData<Event> status = new MutableLiveData<>();
}
