/*
 * Two live-data values shared through a plain ViewModel; both start empty, so observers receive
 * nothing until one is set.
 */
package app.alarm.listeners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the alarm list and the alarm editor of one activity: longData is the id of the alarm
 * to edit (0 for a new one), boolData asks the list to reload.
 */
public class ObservableViewModel extends ViewModel {

    /**
     * Boxed, so a read before any set gives null rather than 0.
     */
    public final MutableLiveData<Long> longData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> boolData = new MutableLiveData<>();
}
