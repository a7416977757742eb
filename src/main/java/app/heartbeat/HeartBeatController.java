/*
 * Decides whether a heartbeat is due and schedules heartbeat work on the supplied executor. On API
 * 24 and above it skips that work while the device user is still locked. Each count request gets a
 * fresh store for the session key through the store provider, checks the current time against it,
 * and cleans the store up when a heartbeat is due.
 */
package app.heartbeat;

import androidx.core.os.UserManagerCompat;

import app.tasks.IndexedCallable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import android.content.Context;
import android.os.Build;

import callbacks.Provider;

import platforminfo.UserAgentPublisher;

import workers.SelectorCallable;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatTaskSource, HeartBeatCounter {
    public final Context context;
    public final Executor executor;
    public final Set<StoreFactory> storeFactories;
    /**
     * Builds a new store on every get(), so this controller keeps no store object between calls.
     */
    public final HeartBeatStoreProvider storeProvider;
    public final Provider<UserAgentPublisher> storeProviderSource;

    public HeartBeatController(Context context, String sessionKey, Set<StoreFactory> storeFactories, Provider<UserAgentPublisher> provider, Executor executor) {
        this.context = context;
        this.storeProvider = new HeartBeatStoreProvider(context, sessionKey);
        this.storeFactories = storeFactories;
        this.executor = executor;
        this.storeProviderSource = provider;
    }

    @Override // app.heartbeat.HeartBeatTaskSource
    public final Task getTask() {
        // Before the user first unlocks the device, an already completed task with an empty string
        // is returned instead of running the callable.
        if (Build.VERSION.SDK_INT >= 24 ? !UserManagerCompat.isUserUnlocked(this.context) : false) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new SelectorCallable(1, this));
    }

    @Override // app.heartbeat.HeartBeatCounter
    public final synchronized int getCount() {
        HeartBeatStore heartBeatStore;
        long currentTimeMillis = System.currentTimeMillis();
        heartBeatStore = (HeartBeatStore) this.storeProvider.get();
        if (heartBeatStore.shouldSendHeartBeat(currentTimeMillis)) {
            heartBeatStore.postHeartBeatCleanUp();
        } else {
            // -1 marks the not-due case, which makes the return below yield 1.
            currentTimeMillis = -1;
        }
        return currentTimeMillis != -1 ? 3 : 1;
    }

    public final void cleanUp() {
        boolean z;
        // With no registered store factories, or while the user is locked, no work is scheduled
        // and the method returns at once.
        if (this.storeFactories.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            z = !UserManagerCompat.isUserUnlocked(this.context);
        } else {
            z = false;
        }
        if (z) {
            Tasks.forResult(null);
        } else {
            Tasks.call(this.executor, new IndexedCallable(1, this));
        }
    }

    public HeartBeatController() {
        throw null;
    }
}
