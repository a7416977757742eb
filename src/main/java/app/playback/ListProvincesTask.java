/*
 * Wraps one province-list query as a Runnable: run asks ProvinceListViewModel.listProvinces for
 * the provinces of countryId and posts the result to the given LiveData, so the query can run off
 * the main thread.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;

import app.data.Province;

import java.util.ArrayList;
import java.util.List;

public final class ListProvincesTask implements Runnable {

    public final ProvinceListViewModel provider;
    public final MutableLiveData<List<Province>> liveData;
    public final long countryId;

    public ListProvincesTask(ProvinceListViewModel provider, MutableLiveData<List<Province>> liveData, long countryId) {
        this.provider = provider;
        this.liveData = liveData;
        this.countryId = countryId;
    }

    @Override
    public void run() {
        ArrayList<Province> list = provider.listProvinces(countryId);
        // postValue is used rather than setValue because run may execute on a background thread;
        // observers get the list later on the main thread.
        liveData.postValue(list);
    }
}
