/*
 * Saves the edited genre list through ListSaveTask and turns its outcome into two signals: the
 * screen's unsaved-changes flag and the errors LiveData. ListSaveTask receives a wrapper LiveData
 * whose postValue clears hasChanges on success and then forwards the value. Callers therefore
 * observe only the real errors LiveData.
 */
package repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.data.Genre;
import app.playback.ListSaveTask;
import app.playback.RadioViewModel;

import java.util.List;

/**
 * Stores the genres' new sort order and filter flags, then has the stations of unticked genres
 * hidden (app.playback.ListSaveTask, mode 0).
 */
public final class GenreSaveTask {
    public final Application application;
    /** The screen's unsaved-changes flag, cleared once the genres are stored. */
    public final MutableLiveData<Boolean> hasChanges;

    public GenreSaveTask(Application application, MutableLiveData<Boolean> hasChanges) {
        this.application = application;
        this.hasChanges = hasChanges;
    }

    public void save(MutableLiveData<List<Genre>> genres, MutableLiveData<Exception> errors) {
        // ListSaveTask runs inline on the calling thread, with a new RadioViewModel for each save.
        new ListSaveTask(new RadioViewModel(application), genres, new MutableLiveData<Exception>() {
            @Override
            public void postValue(Exception error) {
                // Cleared before the save's outcome is posted, so leaving the screen afterwards
                // asks nothing.
                if (error == null) {
                    hasChanges.postValue(Boolean.FALSE);
                }
                errors.postValue(error);
            }
        }, 0).run();
    }
}
