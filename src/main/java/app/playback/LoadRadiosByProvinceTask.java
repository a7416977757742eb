/*
 * Runs RadioRepository.loadByProvince for one province id inside a Runnable and posts the
 * resulting radio list to a LiveData, so the database query stays off the main thread.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;

import app.data.Radio;

import java.util.ArrayList;
import java.util.List;

public final class LoadRadiosByProvinceTask implements Runnable {

    public final RadioRepository repository;
    public final MutableLiveData<List<Radio>> liveData;
    public final long provinceId;

    public LoadRadiosByProvinceTask(RadioRepository repository, MutableLiveData<List<Radio>> liveData, long provinceId) {
        this.repository = repository;
        this.liveData = liveData;
        this.provinceId = provinceId;
    }

    @Override
    public void run() {
        // The list is posted as returned by the repository, with no filtering or sorting here.
        ArrayList<Radio> list = repository.loadByProvince(provinceId);
        liveData.postValue(list);
    }
}
