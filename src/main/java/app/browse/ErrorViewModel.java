/*
 * A view model that keeps an errorEvent LiveData next to the base item list and loads items on
 * BackgroundExecutor by passing the radio repository to a LoadTask.
 */
package app.browse;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.data.Radio;
import app.dispatch2.BaseListViewModel;
import app.playback.RadioRepository;

import executor.BackgroundExecutor;

import loadtasks.LoadTask;

public class ErrorViewModel extends BaseListViewModel {

    public MutableLiveData<Exception> errorEvent = new MutableLiveData<>();

    public ErrorViewModel(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // The value is reset to null before the field is dropped; setValue has to run on the main
        // thread, as onCleared does.
        if (errorEvent != null) {
            errorEvent.setValue(null);
        }
        errorEvent = null;
    }

    @Override
    public final void loadItems() {
        RadioRepository repository = getRadioRepository();
        MutableLiveData<List<Radio>> liveData = itemsLiveData;
        // Every call starts a new task, and results arrive through the base class's itemsLiveData.
        BackgroundExecutor.execute(new LoadTask(repository, 5, liveData));
    }

}
