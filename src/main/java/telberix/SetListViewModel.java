/*
 * View model that keeps an error LiveData for SelectionFragment and loads pages by running
 * RepositoryTask with the repository and the pages holder on BackgroundExecutor.
 */
package telberix;

import app.dispatch.RepositoryTask;
import executor.BackgroundExecutor;
import app.list.PageListViewModel;
import app.playback.RecordRepository;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * ViewModel for SelectionFragment
 */
public class SetListViewModel extends PageListViewModel
{
    public androidx.lifecycle.MutableLiveData<Exception> errorLiveData = new androidx.lifecycle.MutableLiveData<>();

    public SetListViewModel(@NonNull Application application)
    {
        super(application);
    }
    @Override
    public final void onCleared()
    {
        // / Call superclass
        super.onCleared();
        // / Release mutable live data
        if(errorLiveData != null) {
            // Pending errors are reset before the reference is dropped; after onCleared the field
            // is null and must not be observed again.
            errorLiveData.setValue(null);
        }
        errorLiveData = null;
    }

    @Override
    public final void loadDependencies()
    {
        // The repository is read here and handed, with the pages holder, to the background task.
        RecordRepository repository = getRepository();
        // / Load the pages on the background executor
        BackgroundExecutor.execute(new RepositoryTask(repository, 8, pages));
    }

}
