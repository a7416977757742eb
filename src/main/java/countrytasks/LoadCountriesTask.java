/*
 * run asks repository for the countries of locale and hands the list to liveData with postValue,
 * which may be called from any thread and delivers the value on the main thread.
 */
package countrytasks;

import androidx.lifecycle.MutableLiveData;

import app.data.Country;
import app.playback.CountryViewModel;

import java.util.List;
import java.util.Locale;

/**
 * Loads the countries that have stations, sorted by name in the locale, off the main thread and
 * posts them (kind 2).
 */
public final class LoadCountriesTask implements Runnable {
    public final CountryViewModel repository;
    public final MutableLiveData<List<Country>> liveData;
    public final Locale locale;
    public final int kind;

    public LoadCountriesTask(CountryViewModel repository, MutableLiveData<List<Country>> liveData, Locale locale, int kind) {
        this.repository = repository;
        this.liveData = liveData;
        this.locale = locale;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // getCountries runs on the calling thread; if several lists are posted before the main
        // thread gets to them, observers see only the last one.
        liveData.postValue(repository.getCountries(locale));
    }
}
