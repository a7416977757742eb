package app.playback;

import androidx.lifecycle.s_2;

import app.data.Radio;

import java.util.ArrayList;

/**
 * Posts the province's radios from a background thread; the list's content depends entirely on
 * loadByProvince.
 */
public final class LoadRadiosByProvinceTask implements Runnable {

    public final RadioRepository repository;
    public final s_2<ArrayList<Radio>> liveData;
    public final long provinceId;

    public LoadRadiosByProvinceTask(RadioRepository repository, s_2<ArrayList<Radio>> liveData, long provinceId) {
        this.repository = repository;
        this.liveData = liveData;
        this.provinceId = provinceId;
    }

    @Override
    public void run() {
        ArrayList<Radio> list = repository.loadByProvince(provinceId);
        liveData.l(list);
    }
}
