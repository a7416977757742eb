/*
 * Loads a single province in a Runnable and posts it to a LiveData. An id of 0 produces the
 * synthetic all-provinces entry through ProvinceListViewModel instead of a database row.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;

import app.data.DatabaseManager;
import app.data.Province;

import idu.com.radio.radyoturk.model.ProvinceDao;

public final class LoadProvinceTask implements Runnable {

    public final ProvinceListViewModel provider;
    public final MutableLiveData<Province> liveData;
    public final long id;
    public final long countryId;

    public LoadProvinceTask(ProvinceListViewModel provider, MutableLiveData<Province> liveData, long id, long countryId) {
        this.provider = provider;
        this.liveData = liveData;
        this.id = id;
        this.countryId = countryId;
    }

    @Override
    public void run() {
        Province province;
        // Id 0 is the id createAllProvince gives the all-provinces entry, which has no stored row.
        // Any other id is loaded by primary key, and greenDAO's load returns null when no row
        // matches, so null may be posted.
        if (id == 0L) {
            province = provider.createAllProvince(countryId);
        } else {
            ProvinceDao dao = DatabaseManager.getInstance(provider.application).daoSession.provinceDao;
            province = (Province) dao.load(Long.valueOf(id));
        }
        liveData.postValue(province);
    }
}
