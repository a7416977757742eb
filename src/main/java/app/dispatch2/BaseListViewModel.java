package app.dispatch2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.a_2;
import androidx.lifecycle.s_2;

import app.data.Radio;
import app.playback.RadioRepository;
import app.util2.Event;

import cleanup.Clearable;
import util.Disposer;

import java.util.List;

/**
 * Each LiveData is created in the constructor and nulled by clearSources. The repository is
 * created lazily and closed there too.
 */
public abstract class BaseListViewModel extends a_2 implements Clearable {

    // LiveData to hold the list of items to be displayed.
    public s_2<List<Radio>> itemsLiveData;
    // LiveData holding the selected item.
    public s_2<Radio> selectedItemLiveData;

    public s_2<Event<Exception>> loadErrorLiveData;
    public s_2<Event<Exception>> retryErrorLiveData;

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
        itemsLiveData = new s_2<>();
        selectedItemLiveData = new s_2<>();
        loadErrorLiveData = new s_2<>();
        retryErrorLiveData = new s_2<>();
    }

    @Override
    public void clearSources() {
        Disposer.closeQuietly(service);
        service = null;

        // Each holder is given null before its field is dropped. After this runs, all four fields
        // stay null on this instance.
        if (itemsLiveData != null) itemsLiveData.k(null);
        itemsLiveData = null;
        if (selectedItemLiveData != null) selectedItemLiveData.k(null);
        selectedItemLiveData = null;
        if (loadErrorLiveData != null) loadErrorLiveData.k(null);
        loadErrorLiveData = null;
        if (retryErrorLiveData != null) retryErrorLiveData.k(null);
        retryErrorLiveData = null;
    }

    @Override
    public final void c() {
        Disposer.closeQuietly(this);
    }

    /**
     * Gets the instance of the {@link RadioRepository}. If it hasn't been created yet,
     * it creates it.
     * @return The RadioRepository instance.
     */
    @NonNull
    public final RadioRepository getRepository() {
        // Created on first use. If clearSources has already run, a later call creates a new
        // repository.
        if (service == null) {
            service = new RadioRepository(d());
        }
        return service;
    }

    /**
     * Abstract method that subclasses must implement to load their data.
     */
    public abstract void load();
}
