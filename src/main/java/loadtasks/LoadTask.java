/*
 * Runnable for a background executor. It reads stations through RadioQueries or RadioRepository
 * and hands the list to the LiveData with postValue, which delivers it on the main thread.
 */
package loadtasks;

import androidx.lifecycle.MutableLiveData;

import app.data.Radio;
import app.playback.RadioRepository;

import idu.com.radio.radyoturk.model.RadioQueries;

import java.util.List;

/**
 * Loads a station list off the main thread and posts it: kind 5 the favourites, kind 7 every
 * visible station with its genres and place.
 */
public final class LoadTask implements Runnable {
    public final RadioRepository repository;
    public final int kind;
    public final MutableLiveData<List<Radio>> liveData;

    public LoadTask(RadioRepository repository, int kind, MutableLiveData<List<Radio>> liveData) {
        this.repository = repository;
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        // Only kind 5 reads favourites; every other kind, not just 7, takes the full visible list.
        if (kind == 5) {
            liveData.postValue(RadioQueries.getFavouriteRadios(repository.context));
        } else {
            liveData.postValue(repository.getRadioList(true, null));
        }
    }
}
