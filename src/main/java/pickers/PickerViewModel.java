/*
 * One raw-typed Event LiveData shared across the activity; each pick is posted as a new Event for
 * the editor.
 */
package pickers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util2.Event;

/**
 * Activity-scoped selection of the alarm sound pickers; the alarm editor observes each pick (an
 * event holding the picked station).
 */
public class PickerViewModel extends ViewModel {

    public final MutableLiveData<Event> selectionLive = new MutableLiveData<>();
}
