/*
 * Loads one Country row by primary key on a worker thread, through the greenDAO session of the
 * database tied to the view model's application. It then posts that row to the LiveData.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;
import app.data.Country;
import app.data.DatabaseManager;

import idu.com.radio.radyoturk.model.CountryDao;

public final class CountryLoadTask implements Runnable {
    public final CountryViewModel viewModel;
    public final MutableLiveData liveData;
    public final long id;

    public CountryLoadTask(CountryViewModel vm, MutableLiveData ld, long theId) { this.viewModel = vm; this.liveData = ld; this.id = theId; }

    @Override
    public void run() {
        CountryDao dao = DatabaseManager.getInstance(viewModel.application).daoSession.countryDao;
        Country row = (Country) dao.load(id);
        liveData.postValue(row);
    }
}
