/*
 * Holds the home tab settings as LiveData for the screen. The constructor starts RunnableTask kind
 * 2 on the app executors, and that task builds the page list, reaching the application through
 * getActivity. changed and failed start false, while items and saveResult stay empty until
 * something posts to them.
 */
package app.settings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.click.RunnableTask;
import app.util2.AppExecutors;

import java.util.List;

/**
 * Home tab settings: every page that can be shown, configured ones first and enabled; whether the
 * user changed anything; whether loading failed; and the outcome of saving (null error = saved).
 */
public final class SettingsViewModel extends AndroidViewModel {
    public final MutableLiveData<List<HomePagerItem>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> changed = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> failed = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Exception> saveResult = new MutableLiveData<>();

    public SettingsViewModel(Application application) {
        super(application);
        // Loading begins as soon as the model exists, so observers see no items until the
        // background task posts them.
        AppExecutors.getInstance().execute(new RunnableTask(2, this));
    }

    /** The application, under the name the page-list builder (RunnableTask kind 2) uses. */
    public Application getActivity() {
        return getApplication();
    }
}
