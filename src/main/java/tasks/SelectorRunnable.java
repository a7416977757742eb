/*
 * Sets or clears the favourite flag of the selected station, stores it through the radio DAO, and
 * reports on two LiveData.
 */
package tasks;

import androidx.lifecycle.MutableLiveData;

import app.data.Radio;
import app.playback.RadioRepository;
import app.util2.Event;

import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.model.RadioQueries;

/**
 * Adds (kind 2) or removes (kind 4) the selected station from the favourites, off the main
 * thread. The result LiveData then gets a SuccessException event, or the failure.
 */
public final class SelectorRunnable implements Runnable {
    public final RadioRepository repository;
    public final MutableLiveData<Radio> selectedLive;
    public final MutableLiveData<Event<Exception>> resultLive;
    public final int kind;

    public SelectorRunnable(RadioRepository repository, MutableLiveData<Radio> selectedLive, MutableLiveData<Event<Exception>> resultLive, int kind) {
        this.repository = repository;
        this.selectedLive = selectedLive;
        this.resultLive = resultLive;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            Radio radio = selectedLive.getValue();
            if (radio != null) {
                // Every kind except 4 sets the flag to true.
                radio.isFavorite = kind != 4;
                RadioQueries.getRadioDao(repository.context).update(radio);
            }
            // Reposted even when null, so observers redraw; a null selection skips the update and
            // still reports success.
            selectedLive.postValue(radio);
            resultLive.postValue(new Event<>(new SuccessException()));
        } catch (Exception e) {
            // Any Exception from the update is wrapped in an Event and posted, and selectedLive is
            // then not reposted.
            resultLive.postValue(new Event<>(e));
        }
    }
}
