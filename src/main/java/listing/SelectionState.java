/*
 * A single LiveData of Event-wrapped Selection values, so each chosen station with its two ids is
 * taken up once.
 */
package listing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util2.Event;

/**
 * Activity-wide last station chosen in a list, handed on once to whoever shows it.
 */
public final class SelectionState extends ViewModel {

    public static final class Selection {
        public long itemId;
        public long subId;
    }

    public final MutableLiveData<Event<Selection>> selection = new MutableLiveData<>();
}
