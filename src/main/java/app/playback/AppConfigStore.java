/*
 * Keeps one process-wide AppConfigStore, created lazily from the Application, with a
 * RadioDataSource built from the application context on first request. The genres and message
 * LiveData fields are public and start out null.
 */
package app.playback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.data.Genre;
import app.alarm.listeners.RadioDataSource;
import executor.BackgroundExecutor;

import java.util.ArrayList;

public final class AppConfigStore extends BackgroundExecutor {

    public RadioDataSource dataSource;
    public final Application application;
    public MutableLiveData<ArrayList<Genre>> genres;
    public MutableLiveData<String> message;

    public static volatile AppConfigStore instance;

    public AppConfigStore(Application application) {
        super(14);
        this.application = application;
    }

    public static AppConfigStore getInstance(Application application) {
        // The unlocked check skips the lock once the volatile instance is set; the second check
        // inside the lock stops two threads from each constructing one. The Application passed on
        // any later call is ignored.
        if (instance == null) {
            synchronized (AppConfigStore.class) {
                if (instance == null)
                    instance = new AppConfigStore(application);
            }
        }

        return instance;
    }

    public final RadioDataSource getDataSource() {
        if (dataSource == null)
            dataSource = new RadioDataSource(application.getApplicationContext());
        return dataSource;
    }
}
