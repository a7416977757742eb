/*
 * Runs start-up in two background steps. refresh starts the migrations only when the stored
 * version is below versionCode; otherwise it goes straight to finishSync, which runs the station
 * sync. Each step posts progress and a result into private LiveData that the constructor observes
 * forever, and those observer objects turn them into the public values the splash screen watches.
 * started makes refresh one-shot, and syncing keeps two syncs from overlapping.
 */
package app.splash;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.dispatch2.MultiStateObserver;
import app.dispatch2.ResultDispatchObserver;
import app.dispatch2.TaggedObserver;
import app.list.LiveDataObserver;
import app.migration.BackgroundTask;
import app.migration.MigrationRunner;
import app.playback.SyncRepository;
import app.util2.Event;

import executor.BackgroundExecutor;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

/**
 * The splash screen's start-up work: the upgrade migrations (when the stored version is older than
 * the app), then the sync of the station database with the web service. The observers below turn
 * the steps' progress and results into progress (percent and status text), syncError (a failed
 * migration), databaseEmpty (a failed sync with no stations stored) and ready (start-up done).
 */
public final class SplashViewModel extends AndroidViewModel {
    /** Progress in percent paired with the string resource of the running step. */
    public final MutableLiveData<Pair<Integer, Integer>> progress = new MutableLiveData<>();
    /**
     * Event wrappers, so each failure is handled once even when the screen observes again.
     */
    public final MutableLiveData<Event<Exception>> syncError = new MutableLiveData<>();
    public final MutableLiveData<Event<Exception>> databaseEmpty = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>();

    /**
     * Written only by the background steps; only the observers below read them.
     */
    private final MutableLiveData<Integer> migrationProgress = new MutableLiveData<>();
    private final MutableLiveData<Exception> migrationResult = new MutableLiveData<>();
    private final MutableLiveData<Integer> syncProgress = new MutableLiveData<>();
    private final MutableLiveData<Exception> syncResult = new MutableLiveData<>();
    /**
     * Each observer is built with this model and a kind number that picks its job. They are kept
     * as fields so that onCleared can remove exactly these instances.
     */
    private final Observer<Integer> migrationProgressObserver = new LiveDataObserver(5, this);
    private final Observer<Exception> migrationResultObserver = new MultiStateObserver(4, this);
    private final Observer<Integer> syncProgressObserver = new TaggedObserver(2, this);
    private final Observer<Exception> syncResultObserver = new ResultDispatchObserver(this, 3);
    private boolean started;
    private boolean syncing;

    public SplashViewModel(@NonNull Application application) {
        super(application);
        // observeForever is used because a view model has no lifecycle owner. Every registration
        // here is undone in onCleared, or these LiveData would keep the model reachable.
        migrationProgress.observeForever(migrationProgressObserver);
        migrationResult.observeForever(migrationResultObserver);
        syncProgress.observeForever(syncProgressObserver);
        syncResult.observeForever(syncResultObserver);
    }

    /** The application context the start-up tasks read the preferences through. */
    public final Application getContext() {
        return getApplication();
    }

    /** Starts the start-up work once; later calls do nothing. */
    public void refresh() {
        if (started) {
            return;
        }
        started = true;
        PreferencesManager preferences = PreferencesManager.getInstance(getApplication());
        // Example: a stored version of 40 with versionCode 42 runs the migrations, while a stored
        // 42 goes straight to the sync.
        if (preferences.getVersion() < MainApplication.versionCode) {
            // BackgroundTask runs MigrationRunner, posting progress to migrationProgress and the
            // outcome to migrationResult, which the observers pass on.
            BackgroundExecutor.execute(new BackgroundTask(new MigrationRunner(getApplication()), migrationResult, migrationProgress, 0));
        } else {
            finishSync();
        }
    }

    /** Goes on loading: starts the work, or after a failed migration goes on with the sync. */
    public void continueLoading() {
        if (!started) {
            refresh();
        } else if (syncError.getValue() != null) {
            finishSync();
        }
    }

    /** The migrations are done: the station sync follows. */
    public void finishSync() {
        if (syncing) {
            return;
        }
        // Set before the task is queued, so a call while the sync is queued or running returns
        // early. It is cleared once synchronize returns, so retry can start it again.
        syncing = true;
        BackgroundExecutor.execute(() -> {
            new SyncRepository(getApplication()).synchronize(syncResult, syncProgress, false);
            syncing = false;
        });
    }

    /** Runs the sync again after it failed with no stations stored. */
    public void retry() {
        // Reuses finishSync, so a retry is ignored while a sync is still running.
        finishSync();
    }

    @Override
    protected void onCleared() {
        // Removes the same instances registered in the constructor.
        migrationProgress.removeObserver(migrationProgressObserver);
        migrationResult.removeObserver(migrationResultObserver);
        syncProgress.removeObserver(syncProgressObserver);
        syncResult.removeObserver(syncResultObserver);
    }
}
