/*
 * Holds the LiveData that PageListFragment observes, namely the page list, the selected page and
 * four error channels, plus a RecordRepository created lazily. The constructor creates every
 * LiveData before calling the subclass's loadDependencies, so that hook can already post into
 * them. clear sets each LiveData to null and then drops it, and onCleared hands the view model to
 * ClearUtils when it is destroyed.
 */
package app.list;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.common.ClearUtils;
import app.data.Record;
import app.lifecycle.Clearable;
import app.playback.RecordRepository;
import app.util2.Event;

public abstract class PageListViewModel extends AndroidViewModel
        implements Clearable {
    public MutableLiveData<List<Record>> pages;
    public MutableLiveData<Record> selectedPage;
    public MutableLiveData<Event<Exception>> renameError;
    public MutableLiveData<Event<Exception>> saveError;
    public MutableLiveData<Event<Exception>> loadError;
    public MutableLiveData<Event<Exception>> deleteError;
    /**
     * Created on the first getRepository call and then shared by every background task the
     * fragment starts.
     */
    public RecordRepository worker;


    public PageListViewModel(
            final Application application) {
        super(application);
        pages = new MutableLiveData<>();
        selectedPage = new MutableLiveData<>();
        renameError = new MutableLiveData<>();
        saveError = new MutableLiveData<>();
        loadError = new MutableLiveData<>();
        deleteError = new MutableLiveData<>();
        // A subclass method runs from this constructor, so fields that the subclass sets in its
        // own constructor are not yet assigned here.
        loadDependencies();
    }

    public final RecordRepository getRepository() {
        if (worker == null) {
            worker = new RecordRepository(getApplication());
        }
        return worker;
    }

    @Override
    public void clear() {
        ClearUtils.clear(worker);
        worker = null;
        if (pages != null) {
            // Each value is set to null before its field is dropped, so observers still attached
            // receive null; setValue must run on the main thread.
            pages.setValue(null);
        }
        pages = null;
        if (selectedPage != null) {
            selectedPage.setValue(null);
        }
        selectedPage = null;
        if (renameError != null) {
            renameError.setValue(null);
        }
        renameError = null;
        if (saveError != null) {
            saveError.setValue(null);
        }
        saveError = null;
        if (loadError != null) {
            loadError.setValue(null);
        }
        loadError = null;
        if (deleteError != null) {
            deleteError.setValue(null);
        }
        deleteError = null;
    }

    @Override
    public void onCleared() {
        ClearUtils.clear(this);
    }

    public abstract void loadDependencies();

    /** Loads the pages again: loadDependencies. */
    public final void reload() {
        loadDependencies();
    }
}
