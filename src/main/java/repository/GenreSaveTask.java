package repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.data.DatabaseManager;
import app.data.Genre;

import java.util.List;

/**
 * Writes the genres' new sort order to the database.
 */
public final class GenreSaveTask {
    public final Application application;
    /** The screen's unsaved-changes flag, cleared once the order is stored. */
    public final MutableLiveData<Boolean> hasChanges;

    public GenreSaveTask(Application application, MutableLiveData<Boolean> hasChanges) {
        this.application = application;
        this.hasChanges = hasChanges;
    }

    public void save(List<Genre> genres) {
        DatabaseManager.getInstance(application).daoSession.genreDao.updateInTx(genres);
        // Posted before the save's outcome, so leaving the screen afterwards asks nothing.
        hasChanges.postValue(Boolean.FALSE);
    }
}
