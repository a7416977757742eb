/*
 * A view model whose loadItems starts a new CallbackRunnable on BackgroundExecutor every time it
 * is called, with the radio repository and the base itemsLiveData.
 */
package app.browse;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.data.Radio;
import app.dispatch2.BaseListViewModel;
import app.dispatch2.CallbackRunnable;
import app.playback.RadioRepository;

import executor.BackgroundExecutor;

public class ListViewModel extends BaseListViewModel {

    public ListViewModel(Application application) {
        super(application);
    }

    @Override
    public final void loadItems() {
        RadioRepository repository = getRadioRepository();
        MutableLiveData<List<Radio>> liveData = itemsLiveData;
        // No cached value is checked, so repeated calls each query again.
        BackgroundExecutor.execute(new CallbackRunnable(repository, 7, liveData));
    }

}
