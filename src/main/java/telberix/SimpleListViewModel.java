/*
 * View model that loads its pages by running ActionRunnable with the repository and the pages
 * holder on BackgroundExecutor; unlike the other list view models, it keeps no error LiveData.
 */
package telberix;

import executor.BackgroundExecutor;
import app.list.ActionRunnable;
import app.list.PageListViewModel;
import app.playback.RecordRepository;

import android.app.Application;

import androidx.annotation.NonNull;

/// ViewModel for ScrollableListFragment
public class SimpleListViewModel extends PageListViewModel
{
    public SimpleListViewModel(@NonNull Application application)
    {
        super(application);
    }

    @Override
    public final void loadDependencies()
    {
        RecordRepository repository = getRepository();
        // / Load the pages on the background executor
        BackgroundExecutor.execute(new ActionRunnable(repository, 5, pages));
    }
}
