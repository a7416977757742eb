/*
 * Runnable for a worker thread: it asks the repository for the stations of one genre and posts the
 * list into the given LiveData for main-thread observers.
 */
package genretasks;

import androidx.lifecycle.MutableLiveData;

import app.data.Radio;
import app.playback.RadioRepository;

import java.util.List;

/**
 * Loads the stations of one genre off the main thread and posts them.
 */
public final class LoadRadiosByGenreTask implements Runnable {
    public final RadioRepository repository;
    public final MutableLiveData<List<Radio>> liveData;
    public final Long genreId;

    public LoadRadiosByGenreTask(RadioRepository repository, MutableLiveData<List<Radio>> liveData, Long genreId) {
        this.repository = repository;
        this.liveData = liveData;
        this.genreId = genreId;
    }

    @Override
    public final void run() {
        // postValue allows any thread; when several posts arrive before the main thread runs, only
        // the last list is delivered.
        liveData.postValue(repository.loadByGenre(genreId));
    }
}
