/*
 * Background Runnable that passes the list LiveData itself to RadioRepository.sortAndSave rather
 * than a snapshot of its list. Failures are reported through a second LiveData instead of being
 * thrown.
 */
package reload;

import androidx.lifecycle.MutableLiveData;

import app.data.Radio;
import app.playback.RadioRepository;

import java.util.List;

/**
 * Stores the order of a reordered station list off the main thread (kind 2: each position becomes
 * the station's sort order). A failure goes to the error LiveData.
 */
public final class ReloadTask implements Runnable {
    public final RadioRepository repository;
    public final MutableLiveData<List<Radio>> listLive;
    public final MutableLiveData<Exception> errorLive;
    public final int kind;

    public ReloadTask(RadioRepository repository, MutableLiveData<List<Radio>> listLive, MutableLiveData<Exception> errorLive, int kind) {
        this.repository = repository;
        this.listLive = listLive;
        this.errorLive = errorLive;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            repository.sortAndSave(listLive);
        } catch (Exception e) {
            errorLive.postValue(e);
        }
    }
}
