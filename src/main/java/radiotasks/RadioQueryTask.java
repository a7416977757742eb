/*
 * Background Runnable that asks RadioRepository for the stations of countryId and posts the result
 * to the given LiveData.
 */
package radiotasks;

import androidx.lifecycle.MutableLiveData;

import app.data.Radio;
import app.playback.RadioRepository;

import java.util.List;

/**
 * Loads the stations of one country off the main thread and posts them (kind 1).
 */
public final class RadioQueryTask implements Runnable {
    public final int kind;
    public final Long countryId;
    public final RadioRepository repository;
    public final MutableLiveData<List<Radio>> liveData;

    public RadioQueryTask(int kind, Long countryId, RadioRepository repository, MutableLiveData<List<Radio>> liveData) {
        this.kind = kind;
        this.countryId = countryId;
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        // postValue hands the list to the main thread; if two loads post before delivery,
        // observers see only the later list.
        liveData.postValue(repository.loadByCountry(countryId));
    }
}
