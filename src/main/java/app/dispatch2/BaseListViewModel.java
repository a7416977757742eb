package app.dispatch2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.Radio;
import app.playback.RadioRepository;
import app.util2.Event;

import app.common.Clearable;
import app.common.ClearUtils;

import java.util.List;

/**
 * Each LiveData is created in the constructor and nulled by clearSources. The repository is
 * created lazily and closed there too.
 */
public abstract class BaseListViewModel extends AndroidViewModel implements Clearable {

    // LiveData to hold the list of items to be displayed.
    public MutableLiveData<List<Radio>> itemsLiveData;
    // LiveData holding the selected item.
    public MutableLiveData<Radio> selectedItemLiveData;

    public MutableLiveData<Event<Exception>> loadErrorLiveData;
    public MutableLiveData<Event<Exception>> retryErrorLiveData;

    // The repository responsible for data operations. It's initialized lazily.
    public RadioRepository service;

    /**
     * Constructor for the ViewModel.
     * @param application The application context.
     */
    public BaseListViewModel(@NonNull final Application application) {
        this(application, 0);
    }

    /**
     * Constructor for the ViewModel. Initializes LiveData objects.
     * @param application The application context.
     * @param unused Not read.
     */
    public BaseListViewModel(@NonNull final Application application, final int unused) {
        super(application);
        itemsLiveData = new MutableLiveData<>();
        selectedItemLiveData = new MutableLiveData<>();
        loadErrorLiveData = new MutableLiveData<>();
        retryErrorLiveData = new MutableLiveData<>();
    }

    @Override
    public void clear() {
        ClearUtils.clear(service);
        service = null;

        // Each holder is given null before its field is dropped. After this runs, all four fields
        // stay null on this instance.
        if (itemsLiveData != null) itemsLiveData.setValue(null);
        itemsLiveData = null;
        if (selectedItemLiveData != null) selectedItemLiveData.setValue(null);
        selectedItemLiveData = null;
        if (loadErrorLiveData != null) loadErrorLiveData.setValue(null);
        loadErrorLiveData = null;
        if (retryErrorLiveData != null) retryErrorLiveData.setValue(null);
        retryErrorLiveData = null;
    }

    @Override
    public void onCleared() {
        ClearUtils.clear(this);
    }

    /**
     * Gets the instance of the {@link RadioRepository}. If it hasn't been created yet,
     * it creates it.
     * @return The RadioRepository instance.
     */
    @NonNull
    public final RadioRepository getRadioRepository() {
        // Created on first use. If clearSources has already run, a later call creates a new
        // repository.
        if (service == null) {
            service = new RadioRepository(getApplication());
        }
        return service;
    }

    /**
     * Abstract method that subclasses must implement to load their data.
     */
    public abstract void loadItems();
}
