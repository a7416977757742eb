/*
 * View model that owns an error LiveData observed by ConfirmFragment. It loads pages by running
 * NonFatalLogRunnable with the repository and the pages holder on BackgroundExecutor.
 */
package telberix;

import executor.BackgroundExecutor;
import app.list.NonFatalLogRunnable;
import app.list.PageListViewModel;
import app.playback.RecordRepository;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * ViewModel for ConfirmFragment
 */
public class ItemListViewModel extends PageListViewModel
{
    public androidx.lifecycle.MutableLiveData<Exception> errorLiveData = new androidx.lifecycle.MutableLiveData<>();
    public ItemListViewModel(@NonNull Application application)
    {
        super(application);
    }

    @Override
    public final void onCleared()
    {
        // Call superclass
        super.onCleared();
        // Release mutable live data
        if(errorLiveData != null) {
            // Any pending error is reset before the reference is dropped; afterwards errorLiveData
            // is null, so it must not be used once the view model is cleared.
            errorLiveData.setValue(null);
        }
        errorLiveData = null;
    }

    @Override
    public final void loadDependencies()
    {
        // The repository is fetched on the calling thread and passed to the background task
        // together with the pages holder.
        RecordRepository repository = getRepository();
        // / Load the pages on the background executor
        BackgroundExecutor.execute(new NonFatalLogRunnable(repository, 2, pages));
    }
}
