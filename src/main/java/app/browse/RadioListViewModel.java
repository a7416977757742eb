/*
 * A view model that loads the radio list through a background LoadTask on the first call and, on
 * later calls, re-publishes a copy of the list it already holds.
 */
package app.browse;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.data.Radio;
import app.dispatch2.BaseListViewModel;
import app.playback.RadioRepository;

import executor.BackgroundExecutor;

import loadtasks.LoadTask;

import java.util.ArrayList;
import java.util.List;

public class RadioListViewModel extends BaseListViewModel {

    public RadioListViewModel(Application application) {
        super(application);
    }

    @Override
    public final void loadItems() {
        // First load, when nothing is held yet; the task fills itemsLiveData in the background.
        if (itemsLiveData.getValue() == null) {
            RadioRepository repository = getRadioRepository();
            MutableLiveData<List<Radio>> liveData = itemsLiveData;
            BackgroundExecutor.execute(new LoadTask(repository, 7, liveData));
            return;
        }
        // A new ArrayList is posted, so observers receive a different list object with the same
        // contents.
        itemsLiveData.postValue(new ArrayList<>(itemsLiveData.getValue()));
    }

}
