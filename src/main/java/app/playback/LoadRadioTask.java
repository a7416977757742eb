/*
 * Loads one radio by primary key through the radio DAO of RadioQueries and posts it to a LiveData
 * from a Runnable, so the lookup can run on a background thread.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;

import app.data.Radio;

import idu.com.radio.radyoturk.model.RadioQueries;

public final class LoadRadioTask implements Runnable {

    public final RadioRepository repository;
    public final MutableLiveData<Radio> liveData;
    public final long radioId;

    public LoadRadioTask(RadioRepository repository, MutableLiveData<Radio> liveData, long radioId) {
        this.repository = repository;
        this.liveData = liveData;
        this.radioId = radioId;
    }

    @Override
    public void run() {
        // greenDAO's load returns null when no radio has this id, and that null is posted
        // unchanged.
        Radio radio = (Radio) RadioQueries.getRadioDao(repository.context).load(radioId);
        liveData.postValue(radio);
    }
}
