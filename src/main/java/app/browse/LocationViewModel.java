/*
 * A view model for the location screen that holds the country list, one country, its province list
 * and one province next to the base radio list. loadItems takes the most specific path: a province
 * id loads that province and its radios, a country id loads the country and its provinces, and
 * with neither the localized country list loads once and is re-posted later. Country and province
 * repositories are created lazily and shared by the load methods, and each load runs as a task on
 * BackgroundExecutor. The constructor leaves the four LiveData fields null; the nested factory
 * creates them.
 */
package app.browse;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Locale;

import app.common.ClearUtils;

import app.data.Country;
import app.data.Province;
import app.dispatch2.BaseListViewModel;
import app.playback.CountryViewModel;
import app.playback.ListProvincesTask;
import app.playback.CountryLoadTask;
import app.playback.LoadProvinceTask;
import app.playback.LoadRadiosByProvinceTask;
import app.playback.ProvinceListViewModel;


import executor.BackgroundExecutor;

import countrytasks.LoadCountriesTask;

import radiotasks.RadioQueryTask;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class LocationViewModel extends BaseListViewModel {
    public MutableLiveData<Country> countryLiveData;
    public MutableLiveData<List<Country>> countriesLiveData;
    public MutableLiveData<Province> provinceLiveData;
    public MutableLiveData<List<Province>> provincesLiveData;
    public Locale locale;
    /**
     * The current selection; a province id of 0 means the whole country.
     */
    public Long countryId, provinceId;
    public CountryViewModel countryRepository;
    public ProvinceListViewModel provinceRepository;

    public LocationViewModel(Application application, int flags) {
        super(application, flags);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        locale = null;
        countryId = null;
        // Each LiveData is reset to null before it is dropped, so any observer still attached sees
        // null.
        if (countryLiveData != null) {
            countryLiveData.setValue(null);
        }
        countryLiveData = null;
        if (countriesLiveData != null) {
            countriesLiveData.setValue(null);
        }
        countriesLiveData = null;
        // The repositories are released through ClearUtils and then dropped.
        ClearUtils.clear(countryRepository);
        countryRepository = null;
        provinceId = null;
        if (provinceLiveData != null) {
            provinceLiveData.setValue(null);
        }
        provinceLiveData = null;
        if (provincesLiveData != null) {
            provincesLiveData.setValue(null);
        }
        provincesLiveData = null;
        ClearUtils.clear(provinceRepository);
        provinceRepository = null;
    }

    @Override
    public final void loadItems() {
        // The province is checked before the country, so a set province id wins even when a
        // country id is also set.
        if (provinceId != null) {
            loadProvinces(provinceId);
        } else if (countryId != null) {
            selectCountry(countryId);
        } else if (countriesLiveData.getValue() == null) {
            if (countryRepository == null) {
                countryRepository = new CountryViewModel(getApplication());
            }
            BackgroundExecutor.execute(new LoadCountriesTask(countryRepository, countriesLiveData, locale, 2));
        } else {
            countriesLiveData.postValue(countriesLiveData.getValue());
        }
    }

    public final void loadCountries() {
        if (countryId != null) {
            // With a country selected, this loads that country's radios into itemsLiveData, not
            // the country list.
            BackgroundExecutor.execute(new RadioQueryTask(1, countryId, getRadioRepository(), itemsLiveData));
        } else {
            loadItems();
        }
    }

    public final void loadProvinces(long provinceId) {
        // The id is recorded before the tasks start, so saveState and createState see it.
        this.provinceId = provinceId;
        if (provinceRepository == null) {
            provinceRepository = new ProvinceListViewModel(getApplication());
        }
        // The province task also receives the current countryId, which may be null.
        BackgroundExecutor.execute(new LoadProvinceTask(provinceRepository, provinceLiveData, this.provinceId, countryId));
        // Province 0 stands for the whole country
        if (provinceId == 0) {
            // With a country selected, province 0 loads the radios of the whole country.
            loadCountries();
        } else {
            // A specific province loads only its own radios.
            BackgroundExecutor.execute(new LoadRadiosByProvinceTask(getRadioRepository(), itemsLiveData, this.provinceId));
        }
    }

    public final void selectCountry(long countryId) {
        this.countryId = countryId;
        if (countryRepository == null) {
            countryRepository = new CountryViewModel(getApplication());
        }
        // The country and its province list load as two tasks; SwitchObserver switches to the
        // country's radios when the province list comes back empty.
        BackgroundExecutor.execute(new CountryLoadTask(countryRepository, countryLiveData, this.countryId));
        if (provinceRepository == null) {
            provinceRepository = new ProvinceListViewModel(getApplication());
        }
        BackgroundExecutor.execute(new ListProvincesTask(provinceRepository, provincesLiveData, this.countryId));
    }

    public static final class LocationViewModelFactory implements ViewModelProvider.Factory {

        public final Application application;
        public final Locale locale;
        public final Long countryId, provinceId;

        public LocationViewModelFactory(Application application, Locale locale, Long countryId, Long provinceId) {
            this.application = application;
            this.locale = locale;
            this.countryId = countryId;
            this.provinceId = provinceId;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // The requested class is ignored; the LiveData fields are created here rather than in
            // the constructor, and the flags value is 0.
            LocationViewModel applicationViewModel = new LocationViewModel(application, 0);
            applicationViewModel.countryLiveData = new MutableLiveData<>();
            applicationViewModel.countriesLiveData = new MutableLiveData<>();
            applicationViewModel.provinceLiveData = new MutableLiveData<>();
            applicationViewModel.provincesLiveData = new MutableLiveData<>();
            applicationViewModel.locale = locale;
            applicationViewModel.countryId = countryId;
            applicationViewModel.provinceId = provinceId;
            return (T) applicationViewModel;
        }

        @Override
        public final ViewModel create(Class modelClass, CreationExtras extras) {
            // Defers to the interface default, which in the lifecycle library calls create(Class).
            return ViewModelProvider.Factory.super.create(modelClass, extras);
        }

    }
}
