package app.playback;

import app.data.Country;
import app.data.DatabaseManager;

import idu.com.radio.radyoturk.model.CountryDao;

public final class CountryLoadTask implements Runnable {
    public final CountryViewModel viewModel;
    public final androidx.lifecycle.s_2 liveData;
    public final long id;

    public CountryLoadTask(CountryViewModel vm, androidx.lifecycle.s_2 ld, long theId) { this.viewModel = vm; this.liveData = ld; this.id = theId; }

    @Override
    public void run() {
        // Needs viewModel.application to be set. CountryViewModel.clear() sets it to null.
        CountryDao dao = DatabaseManager.getInstance(viewModel.application).daoSession.countryDao;
        Country row = (Country) dao.m(id);
        liveData.l(row);
    }
}
