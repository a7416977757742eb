/*
 * Holds the state of the genre order settings screen. The constructor loads every genre on the
 * background executor and posts the list into genres, so observers see null until the load
 * finishes. hasChanges and filterChanged are the same LiveData object, and createSaveTask hands
 * that object to GenreSaveTask.
 */
package genres;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.Genre;
import executor.BackgroundExecutor;
import idu.com.radio.radyoturk.model.GenreQueries;
import repository.GenreSaveTask;

import java.util.List;

/**
 * Genre order settings: all genres by their sort order, whether the user moved any, and the
 * outcome of saving (null error = saved).
 */
public final class GenreViewModel extends AndroidViewModel {
    public final MutableLiveData<List<Genre>> genres = new MutableLiveData<>();
    public final MutableLiveData<Exception> errors = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasChanges = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Set to TRUE when a genre's filter check box changes its shown flag: a change Save stores, so
     * it is the same flag as hasChanges.
     */
    public final MutableLiveData<Boolean> filterChanged = hasChanges;

    public GenreViewModel(Application application) {
        super(application);
        // postValue is needed because the lambda runs off the main thread, where LiveData's
        // setValue must not be called.
        BackgroundExecutor.execute(() -> genres.postValue(GenreQueries.loadGenres(application, null)));
    }

    public GenreSaveTask createSaveTask() {
        return new GenreSaveTask(getApplication(), hasChanges);
    }
}
